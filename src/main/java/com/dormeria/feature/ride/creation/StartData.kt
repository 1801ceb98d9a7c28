package com.dormeria.feature.ride.creation

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import java.io.Serializable

/**
 * What the ride creation screen starts with: the product and whatever the caller already knows
 * about the ride (for example from a link). Serializable, so it can travel in fragment arguments.
 */
data class StartData(
    val origin: Setting<Point>?,
    val destination: Setting<Point>?,
    val bookingTime: Setting<BookingTime>?,
    val rideId: String?,
    val productId: String,
) : Serializable

/**
 * Where the map points before the product's own viewport is known.
 */
val IOKI_HQ = Point(50.1109, 8.6821)
