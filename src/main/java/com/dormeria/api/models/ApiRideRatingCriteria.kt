package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * One aspect of a finished ride that a passenger can rate.
 */
@JsonClass(generateAdapter = true)
data class ApiRideRatingCriteria(
    val key: String,
    val title: String,
)
