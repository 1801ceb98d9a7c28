package com.dormeria.lib.location.actions

/**
 * An action which stored the information that future rationale for the location permission must be suppressed.
 */
interface SuppressPermissionRationaleAction {
    /**
     * Only sets the flag to true; it never clears it.
     */
    suspend operator fun invoke()
}
