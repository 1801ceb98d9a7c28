package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity

/**
 * The screen that tells why the app asks for the location permission.
 */
interface PermissionRationaleViewModel {
    /**
     * Asks for the location permission and, once granted, checks the device's location settings.
     */
    suspend fun accept(hostActivity: FragmentActivity)

    /**
     * Stores that the rationale is not to be shown again.
     */
    suspend fun suppress()
}
