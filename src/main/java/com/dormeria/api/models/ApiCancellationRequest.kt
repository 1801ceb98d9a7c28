package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [code] is required when the ride needs a cancellation code.
 */
@JsonClass(generateAdapter = true)
data class ApiCancellationRequest(
    @Json(name = "ride_version")
    val rideVersion: Int,
    val code: String?,
)
