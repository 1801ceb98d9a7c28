package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The answer to an [ApiRideInquiryRequest]. When [Availability.available] is false,
 * [Availability.nextAvailability] is the earliest time the product serves again, if any.
 */
@JsonClass(generateAdapter = true)
data class ApiRideInquiryResponse(
    val availability: Availability,
    val constraints: Constraints,
    val assistances: List<Assistance>,
) {
    @JsonClass(generateAdapter = true)
    data class Availability(
        val available: Boolean,
        @Json(name = "next_availability")
        val nextAvailability: Instant?,
    )

    /**
     * The area the asked locations must lie in, and the capacity a ride may use.
     */
    @JsonClass(generateAdapter = true)
    data class Constraints(
        val area: ApiArea?,
        @Json(name = "max_passengers")
        val maxPassengers: Int?,
        @Json(name = "max_wheelchairs")
        val maxWheelchairs: Int?,
        @Json(name = "max_walkers")
        val maxWalkers: Int?,
        @Json(name = "max_storage_spaces")
        val maxStorageSpaces: Int?,
    )

    /**
     * A hint for the user, with an optional link.
     */
    @JsonClass(generateAdapter = true)
    data class Assistance(
        val title: String,
        val text: String,
        val href: String?,
    )
}
