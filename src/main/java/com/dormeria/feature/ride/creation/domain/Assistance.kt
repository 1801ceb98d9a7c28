package com.dormeria.feature.ride.creation.domain

/**
 * A hint from the server about a ride inquiry, with an optional link.
 */
data class Assistance(
    val title: String,
    val text: String,
    val url: String?,
)
