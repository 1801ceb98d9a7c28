/*
 * Pairs two URL strings for one logo: light-mode and dark-mode variants.
 */
package com.dormeria.ui.screens.main.actions

data class Avatar(
    val lightModeUrl: String,
    val darkModeUrl: String,
)
