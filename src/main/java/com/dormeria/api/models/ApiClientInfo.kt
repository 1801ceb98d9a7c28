package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's view of this app: the oldest version it still serves and the terms of service the
 * user has to accept.
 */
@JsonClass(generateAdapter = true)
data class ApiClientInfo(
    @Json(name = "min_version")
    val minVersion: String,
    @Json(name = "current_version")
    val currentVersion: String,
    @Json(name = "terms_of_service_url")
    val termsOfServiceUrl: String?,
)
