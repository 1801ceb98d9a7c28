package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Asks whether a product can serve a ride at a time, from an origin and to a destination; a
 * location that is not chosen yet carries only the time.
 */
@JsonClass(generateAdapter = true)
data class ApiRideInquiryRequest(
    @Json(name = "product_id")
    val productId: String,
    val origin: Location,
    val destination: Location?,
) {
    @JsonClass(generateAdapter = true)
    data class Location(
        val lat: Double?,
        val lng: Double?,
        @Json(name = "location_name")
        val locationName: String?,
        @Json(name = "street_name")
        val streetName: String?,
        @Json(name = "street_number")
        val streetNumber: String?,
        @Json(name = "postal_code")
        val postalCode: String?,
        val city: String?,
        val county: String?,
        val country: String?,
        val time: Instant,
        @Json(name = "station_id")
        val stationId: String?,
    )
}
