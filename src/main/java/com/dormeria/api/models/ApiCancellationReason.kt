/*
 * Why a ride was cancelled, as the server's snake_case value. Moshi maps each value to its
 * constant.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json

enum class ApiCancellationReason {
    @Json(name = "passenger_cancelled")
    PASSENGER_CANCELLED,

    @Json(name = "passenger_not_accepted_in_time")
    PASSENGER_NOT_ACCEPTED_IN_TIME,

    @Json(name = "driver_not_accepted_in_time")
    DRIVER_NOT_ACCEPTED_IN_TIME,

    @Json(name = "driver_cancelled")
    DRIVER_CANCELLED,

    @Json(name = "driver_rejected")
    DRIVER_REJECTED,

    @Json(name = "no_vehicle_available")
    NO_VEHICLE_AVAILABLE,

    @Json(name = "ride_request_outdated")
    RIDE_REQUEST_OUTDATED,

    @Json(name = "no_stations_found")
    NO_STATIONS_FOUND,

    @Json(name = "transaction_save_failed")
    TRANSACTION_SAVE_FAILED,

    @Json(name = "apply_failed")
    APPLY_FAILED,

    @Json(name = "no_task_list_found")
    NO_TASK_LIST_FOUND,

    /**
     * OTHER_REASON is itself a server value. Moshi's enum adapter rejects any name that is not
     * listed here, so a new reason from the server fails parsing.
     */
    @Json(name = "other_reason")
    OTHER_REASON,
}
