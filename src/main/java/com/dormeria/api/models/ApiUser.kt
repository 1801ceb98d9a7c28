package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user's profile.
 */
@JsonClass(generateAdapter = true)
data class ApiUser(
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val email: String?,
)
