package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.map.models.Point

/**
 * A place picked for the ride: Raw is a bare map point, Address one with its resolved address.
 */
sealed class Location {
    abstract val point: Point

    data class Raw(override val point: Point) : Location()

    /**
     * [title] is the text shown for the place; [stationId] is set when it is a fixed station.
     */
    data class Address(
        override val point: Point,
        val title: String,
        val locationName: String?,
        val streetName: String?,
        val postalCode: String?,
        val city: String?,
        val county: String?,
        val country: String?,
        val stationId: String?,
    ) : Location()
}
