package com.dormeria.lib.location.actions

/**
 * Checks if the user has opted to suppress future rationale for location permission.
 */
interface ShouldSuppressLocationPermissionRationaleAction {
    /**
     * Suspends so that the preference read can move off the calling thread.
     */
    suspend operator fun invoke(): Boolean
}
