package com.dormeria.domain.ride.models

import com.dormeria.api.models.ApiRideResponse

/**
 * That a ride has a ticket; the app reads nothing of the ticket itself.
 */
object TicketData

/**
 * Null when the ride has no ticket.
 */
fun getTicketsData(response: ApiRideResponse): TicketData? =
    response.ticket?.let { TicketData }
