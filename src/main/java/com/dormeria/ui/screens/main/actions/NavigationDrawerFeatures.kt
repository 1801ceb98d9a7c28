package com.dormeria.ui.screens.main.actions

import com.dormeria.ui.screens.main.MessageCenterState

/**
 * The drawer entries the provider offers.
 */
data class NavigationDrawerFeatures(
    val messageCenterState: MessageCenterState,
    val payments: Boolean,
    val promoCode: Boolean,
    val referrals: Boolean,
)
