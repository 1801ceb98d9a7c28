/*
 * Hands callers the read-only view of the shared permission flag, so they see whatever the refresh
 * and request actions last stored.
 */
package com.dormeria.lib.location.actions

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

internal class DefaultGetLocationPermissionAction @Inject constructor(
    @LocationPermission private val flow: StateFlow<Boolean>
) : GetLocationPermissionAction {
    override fun invoke(): StateFlow<Boolean> = flow
}
