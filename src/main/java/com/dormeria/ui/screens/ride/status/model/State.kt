package com.dormeria.ui.screens.ride.status.model

import com.dormeria.api.models.ApiVehiclePosition
import com.google.android.gms.maps.model.LatLng

sealed class State {
    /**
     * Until the ride has been loaded.
     */
    object Loading : State()

    data class Ready(
        val rideData: RideData,
        val rideStatus: RideStatus,
        val positionData: PositionData,
        val followMe: Boolean,
        val rideMode: RideMode,
    ) : State()
}

/**
 * Where the vehicle and the user are, while known.
 */
data class PositionData(
    val vehicle: ApiVehiclePosition? = null,
    val user: LatLng? = null,
)
