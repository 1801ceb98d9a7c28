package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity

/**
 * Checks that the device's location settings allow the app's location requests.
 */
interface SettingsClientWrapper {
    /**
     * Returns at once. Where the user can change unsuitable settings, asks them to through
     * [hostActivity] when the check fails.
     */
    fun checkLocationSettings(hostActivity: FragmentActivity)
}
