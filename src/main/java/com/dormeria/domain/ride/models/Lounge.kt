package com.dormeria.domain.ride.models

/**
 * Whether a fixed booking time is the departure at the origin or the arrival at the destination.
 */
enum class Lounge {
    Departure,
    Arrival,
}
