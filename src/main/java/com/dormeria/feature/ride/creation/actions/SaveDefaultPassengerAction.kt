package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

fun interface SaveDefaultPassengerAction {
    /**
     * Keeps the passenger for the next ride. Without constraints every option is taken as given.
     */
    operator fun invoke(passenger: Passenger, bookingConstraints: BookingConstraints?)
}
