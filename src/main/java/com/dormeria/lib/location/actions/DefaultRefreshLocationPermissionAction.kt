/*
 * Checks the coarse location permission with the system and writes the answer into the shared
 * singleton flag, so every observer of the read-only view updates.
 */
package com.dormeria.lib.location.actions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.core.content.ContextCompat

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

internal class DefaultRefreshLocationPermissionAction @Inject constructor(
    private val context: Context,
    @LocationPermission private val flow: MutableStateFlow<Boolean>
) : RefreshLocationPermissionAction {
    override fun invoke() {
        // Only coarse is checked, so holding coarse without fine still counts as granted.
        val granted = ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED
        flow.value = granted
    }
}
