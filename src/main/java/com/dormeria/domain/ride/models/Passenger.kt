package com.dormeria.domain.ride.models

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.textref.TextRef
import com.dormeria.textref.textRef
import java.io.Serializable

/**
 * One passenger of a ride with the discounts it claims. Serializable, so a list of them can be
 * handed through a Bundle.
 */
data class Passenger(
    val type: PassengerType,
    val wheelchair: Boolean = false,
    val walker: Boolean = false,
    val bahncard: Boolean = false,
    val bluebadge: Boolean = false,
    val publicTransportTicket: Boolean = false,
    val name: Name? = null,
    val hasRemovedBooking: Boolean = false,
) : Serializable {

    /**
     * The passenger's name, e.g. "Erika Mustermann"; null when no name is given.
     */
    val label: Label?
        get() = name?.let { Label("${it.firstName} ${it.lastName}".textRef) }

    data class Name(val firstName: String, val lastName: String) : Serializable

    data class Label(val text: TextRef)
}

/**
 * Unknown passenger types count as adults. A name is only taken when both parts are present, and
 * a missing discount flag counts as not claimed.
 */
fun ApiRideResponse.ApiPassengerSelection.toPassenger() = Passenger(
    type = type.toPassengerType() ?: PassengerType.ADULT,
    wheelchair = wheelchair == true,
    walker = walker == true,
    bahncard = bahncard == true,
    bluebadge = bluebadge == true,
    publicTransportTicket = publicTransportTicket == true,
    name = if (firstName != null && lastName != null) Passenger.Name(firstName, lastName) else null,
)
