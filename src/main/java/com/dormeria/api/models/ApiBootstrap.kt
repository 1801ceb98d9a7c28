package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the app loads when a session starts: the client's settings, the provider and its products,
 * and whether the user owes payments for rides.
 */
@JsonClass(generateAdapter = true)
data class ApiBootstrap(
    @Json(name = "client_info")
    val clientInfo: ApiClientInfo,
    val provider: ApiProvider,
    val products: List<ApiProduct>,
    @Json(name = "has_failed_payments")
    val hasFailedPayments: Boolean,
)
