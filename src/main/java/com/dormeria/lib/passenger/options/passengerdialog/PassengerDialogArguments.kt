package com.dormeria.lib.passenger.options.passengerdialog

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import java.io.Serializable

/**
 * The passenger to edit (none for a new one) and what the product allows it to choose.
 */
data class PassengerDialogArguments(
    val passenger: Passenger?,
    val constraints: BookingConstraints,
) : Serializable
