package com.dormeria.lib.location.actions

/**
 * Queries the system to confirm the current status of the location permission.
 */
interface RefreshLocationPermissionAction {
    /**
     * Synchronous: the default implementation updates the flow before invoke returns.
     */
    operator fun invoke()
}
