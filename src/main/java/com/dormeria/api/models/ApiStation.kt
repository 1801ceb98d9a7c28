package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A fixed stop where a vehicle picks up or drops off.
 */
@JsonClass(generateAdapter = true)
data class ApiStation(
    val id: String,
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name")
    val locationName: String,
    @Json(name = "street_name")
    val streetName: String?,
    @Json(name = "postal_code")
    val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val description: String?,
)
