package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A place of a ride with its address; [time] is when the vehicle is planned to be there, and
 * [station] is set when the place is a fixed station.
 */
@JsonClass(generateAdapter = true)
data class ApiLocation(
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name")
    val locationName: String?,
    @Json(name = "street_name")
    val streetName: String?,
    @Json(name = "street_number")
    val streetNumber: String?,
    @Json(name = "postal_code")
    val postalCode: String?,
    val city: String?,
    val time: Instant?,
    val station: ApiStation?,
)
