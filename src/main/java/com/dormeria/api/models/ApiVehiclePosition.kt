/*
 * A vehicle's coordinates; both are required, or parsing fails.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVehiclePosition(
    val lat: Double,
    val lng: Double,
)
