package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * A reason a passenger can give when cancelling a ride.
 */
@JsonClass(generateAdapter = true)
data class ApiCancellationStatement(
    val id: String,
    val text: String,
)
