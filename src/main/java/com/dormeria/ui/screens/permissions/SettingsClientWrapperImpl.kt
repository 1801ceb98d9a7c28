/*
 * Asks Google Play services' settings client whether the device's location settings suit the
 * injected location request. When they do not but the user can change them, it starts the system's
 * resolution dialog from the host activity. That dialog's result returns to the activity under
 * request code 1, which nothing in this class reads. A failure that cannot be resolved is dropped
 * without a trace.
 */
package com.dormeria.ui.screens.permissions

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import javax.inject.Inject

class SettingsClientWrapperImpl @Inject constructor(
    private val locationRequest: LocationRequest,
    private val settingsClient: SettingsClient
) : SettingsClientWrapper {

    override fun checkLocationSettings(hostActivity: FragmentActivity) {
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        // Bound to the activity, so the listener is dropped when it stops.
        settingsClient.checkLocationSettings(request).addOnFailureListener(hostActivity) { exception ->
            (exception as? ResolvableApiException)?.startResolutionForResult(hostActivity, REQUEST_CHECK_SETTINGS)
        }
    }

    private companion object {
        const val REQUEST_CHECK_SETTINGS = 1
    }
}
