package com.dormeria.ui.screens.main

/**
 * Whether the drawer offers the message centre.
 */
enum class MessageCenterState {
    Hidden,
    Visible,
}
