package com.dormeria.feature.ride.creation.utils

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.domain.BookingInfo
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.domain.UserLocationData
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingOperation

/**
 * A granted permission keeps a known user location; a denied one drops it.
 */
fun State.withLocationPermission(granted: Boolean): State {
    val locationData = when {
        !granted -> UserLocationData.PermissionDenied
        userLocationData is UserLocationData.PermissionGranted -> userLocationData
        else -> UserLocationData.Absent
    }
    return when (this) {
        is State.Starting -> copy(userLocationData = locationData)
        is State.Ready -> copy(userLocationData = locationData)
    }
}

/**
 * Only a booking step has a booking operation; any other state stays as it is.
 */
fun State.updateBookingOperation(bookingOperation: BookingOperation): State = when {
    this is State.Ready && step is Step.Booking ->
        copy(step = step.copy(info = (step.info ?: BookingInfo()).copy(bookingOperation = bookingOperation)))
    else -> this
}

fun State.Ready.getDestinationMustBeStation(): Boolean = product.requiresFixedStation

/**
 * Starts on the booking step when a ride id is given, else on the time step with what the start
 * data already holds.
 */
fun State.Starting.toReady(product: ApiProduct, fallbackLocationViewport: MapViewport.CenterOnPoint) = State.Ready(
    mapMovement = mapMovement,
    userLocationData = userLocationData,
    product = product,
    step = rideId?.let { Step.Booking(null, fallbackLocationViewport, it) }
        ?: Step.Time(
            bookingTime,
            origin?.toLocationSetting(),
            destination?.toLocationSetting(),
            null,
            fallbackLocationViewport,
            fallbackLocationViewport,
        ),
)

private fun Setting<Point>.toLocationSetting(): Setting<Location> = when (this) {
    is Setting.Confirmed -> Setting.Confirmed(value.toLocation())
    is Setting.Unconfirmed -> Setting.Unconfirmed(value.toLocation())
}
