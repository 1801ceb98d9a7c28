package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRatingResponse(
    val rating: Int,
    val comment: String?,
)
