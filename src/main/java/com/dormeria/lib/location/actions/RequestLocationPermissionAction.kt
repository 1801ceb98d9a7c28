package com.dormeria.lib.location.actions

import androidx.fragment.app.FragmentActivity

/**
 * Requests the user / system to grant location permissions and returns the result.
 */
interface RequestLocationPermissionAction {
    suspend operator fun invoke(hostActivity: FragmentActivity): Result

    /**
     * Denied splits into ShowRationale, when asking again is allowed, and Forever, when the user
     * refused permanently.
     */
    sealed interface Result {
        object Granted : Result

        sealed interface Denied : Result {
            object ShowRationale : Denied
            object Forever : Denied
        }
    }
}
