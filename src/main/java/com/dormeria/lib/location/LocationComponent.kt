/*
 * Declares the entry point other code uses to reach the shared location provider and the location
 * permission actions, held in one static instance.
 */
package com.dormeria.lib.location

import com.dormeria.lib.location.actions.GetLocationPermissionAction
import com.dormeria.lib.location.actions.GetUserLocationAction
import com.dormeria.lib.location.actions.RefreshLocationPermissionAction
import com.dormeria.lib.location.actions.RequestLocationPermissionAction
import com.dormeria.lib.location.actions.ShouldSuppressLocationPermissionRationaleAction
import com.dormeria.lib.location.actions.SuppressPermissionRationaleAction

interface LocationComponent {

    companion object {
        /**
         * Must be assigned before any read, since reading it first throws
         * UninitializedPropertyAccessException; a later assignment replaces the instance for all
         * callers.
         */
        lateinit var instance: LocationComponent
    }

    /**
     * Supplies the MyLocationProvider whose updates stream drives fused location requests.
     */
    fun myLocationProvider(): MyLocationProvider

    @Suppress("unused")
    fun checkLocationPermissionAction(): GetLocationPermissionAction

    @Suppress("unused")
    fun getUserLocationAction(): GetUserLocationAction

    @Suppress("unused")
    fun refreshLocationPermissionAction(): RefreshLocationPermissionAction

    fun requestLocationPermissionAction(): RequestLocationPermissionAction

    @Suppress("unused")
    fun shouldSuppressLocationPermissionRationaleAction(): ShouldSuppressLocationPermissionRationaleAction

    @Suppress("unused")
    fun suppressPermissionRationaleAction(): SuppressPermissionRationaleAction
}
