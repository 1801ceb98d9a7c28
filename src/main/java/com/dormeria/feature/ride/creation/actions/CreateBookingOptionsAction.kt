package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.domain.BookingOptions

fun interface CreateBookingOptionsAction {
    /**
     * The options a new ride starts with, within the constraints.
     */
    operator fun invoke(constraints: BookingConstraints): BookingOptions
}
