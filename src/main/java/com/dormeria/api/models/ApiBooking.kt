package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Present once a ride is booked; the passenger shows [verificationCode] to the driver.
 */
@JsonClass(generateAdapter = true)
data class ApiBooking(
    @Json(name = "verification_code")
    val verificationCode: String?,
)
