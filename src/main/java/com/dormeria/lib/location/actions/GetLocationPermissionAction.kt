package com.dormeria.lib.location.actions

import kotlinx.coroutines.flow.StateFlow

/**
 * Retrieves the current status of the location permission.
 */
interface GetLocationPermissionAction {
    /**
     * Starts as false until a refresh or a request updates it.
     */
    operator fun invoke(): StateFlow<Boolean>
}
