package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Creates an unbooked ride (an offer) that a booking then confirms.
 */
@JsonClass(generateAdapter = true)
data class ApiRideRequest(
    @Json(name = "product_id")
    val productId: String,
    val origin: ApiRideInquiryRequest.Location,
    val destination: ApiRideInquiryRequest.Location,
    val passengers: List<ApiRideResponse.ApiPassengerSelection>,
    @Json(name = "storage_spaces")
    val storageSpaces: Int,
)
