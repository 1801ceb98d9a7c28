/*
 * The ride's vehicle. Every field may be absent, so callers must handle null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVehicle(
    @Json(name = "license_plate")
    val licensePlate: String?,
    val nickname: String?,
    val seats: Int?,
    @Json(name = "storage_spaces")
    val storageSpaces: Int?,
)
