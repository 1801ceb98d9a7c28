package com.dormeria.domain.ride.models

import com.dormeria.api.models.ApiRideResponse

/**
 * The ticket of a ride, shown at [url].
 */
data class TicketData(val url: String)

/**
 * Null when the ride has no ticket.
 */
fun getTicketsData(response: ApiRideResponse): TicketData? =
    response.ticket?.let { TicketData(it.url) }
