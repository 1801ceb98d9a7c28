package com.dormeria.api.models

import com.squareup.moshi.Json

/**
 * Where a ride stands: an unbooked offer (DRAFT), booked and waiting for a vehicle, planned with a
 * vehicle, under way, or ended.
 */
enum class ApiBookingState {
    @Json(name = "draft")
    DRAFT,

    @Json(name = "waiting")
    WAITING,

    @Json(name = "planned")
    PLANNED,

    @Json(name = "picked_up")
    PICKED_UP,

    @Json(name = "completed")
    COMPLETED,

    @Json(name = "cancelled")
    CANCELLED,
}
