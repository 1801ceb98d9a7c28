package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Books the ride in the version [rideVersion]; the server refuses it with 409 when the ride has
 * changed since.
 */
@JsonClass(generateAdapter = true)
data class ApiBookingRequest(
    @Json(name = "ride_version")
    val rideVersion: Int,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethod?,
    @Json(name = "paypal_order")
    val paypalOrder: String?,
)
