package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.ride.models.Passenger

/**
 * Who rides, and whether extra storage space is wanted.
 */
data class BookingOptions(
    val passengers: List<Passenger>,
    val extraSpace: Boolean,
)
