package com.dormeria.ui.screens.ride.status.model

/**
 * Active for the ride being followed now, Historical for one opened from the booking list.
 */
enum class RideMode {
    Active,
    Historical,
}
