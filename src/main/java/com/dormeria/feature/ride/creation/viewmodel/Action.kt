/*
 * A closed set of actions: location permission through an activity, cancelling a versioned ride,
 * or going back.
 */
package com.dormeria.feature.ride.creation.viewmodel

import androidx.fragment.app.FragmentActivity

sealed interface Action {
    data class RequestLocationPermission(val hostActivity: FragmentActivity) : Action
    data class CancelRide(val rideId: String, val rideVersion: Int) : Action
    object NavigateBack : Action
}
