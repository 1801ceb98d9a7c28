package com.dormeria.ui.screens.ride.status.model

sealed class Action

/**
 * Hands [signal] to the screen, once.
 */
data class SendSignalAction(val signal: Any) : Action()
