package com.dormeria.ui.navigation.deeplink

import android.net.Uri
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.lib.navigator.destination.Destination
import java.time.Instant

/**
 * Ride creation for the ride fields a link carries, each left for the user to confirm: origin and
 * destination as "latitude,longitude", time as an ISO-8601 instant to depart at.
 */
internal fun Uri.toRideCreation(productId: String): Destination.RideCreation = Destination.RideCreation(
    StartData(
        origin = getQueryParameter("origin")?.toPoint()?.let { Setting.Unconfirmed(it) },
        destination = getQueryParameter("destination")?.toPoint()?.let { Setting.Unconfirmed(it) },
        bookingTime = getQueryParameter("time")
            ?.let { runCatching { Instant.parse(it) }.getOrNull() }
            ?.let { Setting.Unconfirmed(BookingTime.Fixed(it, Lounge.Departure)) },
        rideId = null,
        productId = productId,
    )
)

private fun String.toPoint(): Point? = split(",")
    .mapNotNull { it.trim().toDoubleOrNull() }
    .takeIf { it.size == 2 }
    ?.let { (latitude, longitude) -> Point(latitude, longitude) }
