package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * The tip amounts, in the smallest currency unit, that a passenger can pick after a ride.
 */
@JsonClass(generateAdapter = true)
data class ApiTipping(
    val amounts: List<Int>,
    val currency: String,
)
