/*
 * A rectangle given by its minimum and maximum latitude and longitude, read from snake_case JSON
 * keys.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBoundingBox(
    @Json(name = "min_lat")
    val minLat: Double,
    @Json(name = "min_lng")
    val minLng: Double,
    @Json(name = "max_lat")
    val maxLat: Double,
    @Json(name = "max_lng")
    val maxLng: Double,
)
