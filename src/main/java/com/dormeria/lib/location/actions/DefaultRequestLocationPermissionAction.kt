/*
 * Asks the user for coarse and fine location, turns the outcome into a granted, rationale or
 * forever-denied result, and stores true or false in the shared flag before returning it.
 */
package com.dormeria.lib.location.actions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION

import androidx.fragment.app.FragmentActivity

import com.github.florent37.runtimepermission.kotlin.PermissionException
import com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

internal class DefaultRequestLocationPermissionAction @Inject constructor(
    @LocationPermission private val flow: MutableStateFlow<Boolean>
) : RequestLocationPermissionAction {
    override suspend fun invoke(hostActivity: FragmentActivity): RequestLocationPermissionAction.Result {
        val result = makeRequest(hostActivity)
        // Both Denied variants store false. The sealed result makes this when exhaustive without
        // an else branch.
        flow.value = when (result) {
            RequestLocationPermissionAction.Result.Granted -> true
            is RequestLocationPermissionAction.Result.Denied -> false
        }
        return result
    }

    private suspend fun makeRequest(hostActivity: FragmentActivity): RequestLocationPermissionAction.Result {
        return try {
            // Returning normally counts as granted; any refusal arrives as PermissionException.
            hostActivity.askPermission(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
            RequestLocationPermissionAction.Result.Granted
        } catch (e: PermissionException) {
            // Only coarse decides the outcome. Forever-denied is checked before a plain denial, so
            // a coarse permission in both lists gives Forever. An exception that refuses only fine
            // location still yields Granted.
            when {
                e.foreverDenied.contains(ACCESS_COARSE_LOCATION) -> RequestLocationPermissionAction.Result.Denied.Forever
                e.denied.contains(ACCESS_COARSE_LOCATION) -> RequestLocationPermissionAction.Result.Denied.ShowRationale
                else -> RequestLocationPermissionAction.Result.Granted
            }
        }
    }
}
