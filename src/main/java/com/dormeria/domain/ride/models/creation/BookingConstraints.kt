package com.dormeria.domain.ride.models.creation

import com.dormeria.domain.ride.models.PassengerType
import java.io.Serializable

/**
 * What a ride may carry: passenger types and limits, and the discounts and name rules the product
 * supports. Serializable, so the passenger dialog can get it through a Bundle.
 */
data class BookingConstraints(
    val passengerTypes: List<PassengerType>,
    val maxPassengers: Int,
    val maxWheelchairs: Int,
    val maxWalkers: Int,
    val maxStorageSpaces: Int,
    val supportsBahncard: Boolean,
    val supportsBluebadge: Boolean,
    val supportsPublicTransportTicket: Boolean,
    val userShouldEnterNameIfNoPublicTransportTicket: Boolean,
) : Serializable
