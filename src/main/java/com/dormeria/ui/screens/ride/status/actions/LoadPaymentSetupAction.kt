package com.dormeria.ui.screens.ride.status.actions

import dagger.Module

/**
 * No job of the ride status screen loads the payment setup yet, so this action has no members.
 */
interface LoadPaymentSetupAction {
    @Module
    interface Binders
}
