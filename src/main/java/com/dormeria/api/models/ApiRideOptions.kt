package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a product lets the passenger choose and when it can be booked.
 */
@JsonClass(generateAdapter = true)
data class ApiRideOptions(
    val passengers: Passenger,
    @Json(name = "pre_booking_threshold")
    val preBookingThreshold: PreBookingThreshold?,
    @Json(name = "destination_time_based_matching")
    val destinationTimeBasedMatching: Boolean,
    @Json(name = "max_wheelchairs")
    val maxWheelchairs: Int,
    @Json(name = "max_walkers")
    val maxWalkers: Int,
) {
    @JsonClass(generateAdapter = true)
    data class Passenger(
        @Json(name = "passenger_types")
        val passengerTypes: List<PassengerType>,
        val bahncard: Boolean?,
        val bluebadge: Boolean?,
        @Json(name = "public_transport_ticket")
        val publicTransportTicket: Boolean?,
        @Json(name = "name_required_if_no_public_transport_ticket")
        val nameRequiredIfNoPublicTransportTicket: Boolean,
    )

    /**
     * [type] is the server's name of the passenger type, e.g. "adult" or "child".
     */
    @JsonClass(generateAdapter = true)
    data class PassengerType(
        val type: String,
    )

    /**
     * How long before departure a ride may be booked, at least and at most.
     */
    @JsonClass(generateAdapter = true)
    data class PreBookingThreshold(
        @Json(name = "min_seconds")
        val minSeconds: Int?,
        @Json(name = "max_seconds")
        val maxSeconds: Int?,
    )
}
