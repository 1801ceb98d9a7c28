/*
 * Carries out the two answers to the location permission rationale. Accepting asks for the
 * permission and starts the device's location settings check only when the result is Granted.
 * Suppressing stores that choice on the injected computation dispatcher. Both methods suspend, so
 * the caller can wait for the chosen answer to finish before it moves on.
 */
package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity
import com.dormeria.dagger.Computation
import com.dormeria.lib.location.actions.RequestLocationPermissionAction
import com.dormeria.lib.location.actions.SuppressPermissionRationaleAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultPermissionRationaleViewModel @Inject constructor(
    private val requestLocationPermissionAction: RequestLocationPermissionAction,
    private val suppressPermissionRationaleAction: SuppressPermissionRationaleAction,
    private val settingsClientWrapper: SettingsClientWrapper,
    @Computation private val dispatcher: CoroutineDispatcher
) : PermissionRationaleViewModel {

    /**
     * The request runs on the caller's (main) thread, since it shows the system's dialog.
     */
    override suspend fun accept(hostActivity: FragmentActivity) {
        // Any result other than Granted ends here, without the settings check.
        if (requestLocationPermissionAction(hostActivity) == RequestLocationPermissionAction.Result.Granted) {
            settingsClientWrapper.checkLocationSettings(hostActivity)
        }
    }

    /**
     * Runs on the computation dispatcher, and the caller resumes on its own thread once the action
     * returns.
     */
    override suspend fun suppress() = withContext(dispatcher) {
        suppressPermissionRationaleAction()
    }
}
