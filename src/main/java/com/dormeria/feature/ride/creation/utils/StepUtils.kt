package com.dormeria.feature.ride.creation.utils

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.Step

fun <T> T.confirmed(): Setting<T> = Setting.Confirmed(this)

fun <T> Setting<T>.unconfirm(): Setting<T> = Setting.Unconfirmed(value)

/**
 * The booking time chosen so far, confirmed or not; null on a time step without one and on a
 * booking step without options data.
 */
fun Step.getBookingTime(): BookingTime? = when (this) {
    is Step.Time -> bookingTime?.value
    is Step.Origin -> bookingTime
    is Step.Destination -> bookingTime
    is Step.Options -> bookingTime
    is Step.Booking -> optionsData?.bookingTime
}

/**
 * The destination chosen so far, confirmed or not.
 */
fun Step.getDestination(): Location? = when (this) {
    is Step.Time -> destination?.value
    is Step.Origin -> destination?.value
    is Step.Destination -> destination.value
    is Step.Options -> destination
    is Step.Booking -> optionsData?.destination
}

fun Step.getDestinationPoint(): Point? = getDestination()?.point

/**
 * Goes back to the time step with every setting unconfirmed. A booking step without options data
 * has nothing to go back to and stays as it is.
 */
fun Step.unconfirmAll(): Step = when (this) {
    is Step.Time -> copy(bookingTime = bookingTime?.unconfirm())
    is Step.Origin -> timeStep(bookingTime, origin.value, destination?.value, options, zoom, mapViewport)
    is Step.Destination -> timeStep(bookingTime, origin, destination.value, options, zoom, mapViewport)
    is Step.Options -> timeStep(bookingTime, origin, destination, options, locationZoom, viewport)
    is Step.Booking -> optionsData
        ?.run { timeStep(bookingTime, origin, destination, options, locationZoom, viewport) }
        ?: this
}

/**
 * Goes back to the origin step with origin and destination unconfirmed; a time step only
 * unconfirms its locations.
 */
fun Step.unconfirmLocations(): Step = when (this) {
    is Step.Time -> copy(origin = origin?.unconfirm(), destination = destination?.unconfirm())
    is Step.Origin -> copy(origin = origin.unconfirm(), destination = destination?.unconfirm())
    is Step.Destination -> originStep(bookingTime, origin, destination.value, options, zoom, originArea)
    is Step.Options -> originStep(bookingTime, origin, destination, options, locationZoom, originArea)
    is Step.Booking -> optionsData
        ?.run { originStep(bookingTime, origin, destination, options, locationZoom, originArea) }
        ?: this
}

/**
 * Goes back to the destination step with the destination unconfirmed; earlier steps only
 * unconfirm their destination.
 */
fun Step.unconfirmDestination(): Step = when (this) {
    is Step.Time -> copy(destination = destination?.unconfirm())
    is Step.Origin -> copy(destination = destination?.unconfirm())
    is Step.Destination -> copy(destination = destination.unconfirm())
    is Step.Options -> destinationStep(bookingTime, origin, destination, options, locationZoom, originArea, destinationArea)
    is Step.Booking -> optionsData
        ?.run { destinationStep(bookingTime, origin, destination, options, locationZoom, originArea, destinationArea) }
        ?: this
}

/**
 * Unconfirms what the current step picks; options and booking steps pick nothing.
 */
fun Step.unconfirmCurrent(): Step = when (this) {
    is Step.Time -> copy(bookingTime = bookingTime?.unconfirm())
    is Step.Origin -> copy(origin = origin.unconfirm())
    is Step.Destination -> copy(destination = destination.unconfirm())
    is Step.Options, is Step.Booking -> this
}

/**
 * The step before this one, with its setting unconfirmed; null on the time step and on a booking
 * step without options data.
 */
fun Step.previous(): Step? = when (this) {
    is Step.Time -> null
    is Step.Origin -> unconfirmAll()
    is Step.Destination -> unconfirmLocations()
    is Step.Options -> unconfirmDestination()
    is Step.Booking -> optionsData?.run {
        Step.Options(bookingTime, origin, destination, options, constraints, originArea, destinationArea, locationZoom, false, viewport)
    }
}

private fun timeStep(
    bookingTime: BookingTime,
    origin: Location,
    destination: Location?,
    options: BookingOptions?,
    zoom: Float,
    viewport: MapViewport,
) = Step.Time(
    Setting.Unconfirmed(bookingTime),
    Setting.Unconfirmed(origin),
    destination?.let { Setting.Unconfirmed(it) },
    options,
    MapViewport.CenterOnPoint(origin.point, zoom),
    viewport,
)

private fun originStep(
    bookingTime: BookingTime,
    origin: Location,
    destination: Location,
    options: BookingOptions?,
    zoom: Float,
    area: ApiArea,
) = Step.Origin(bookingTime, Setting.Unconfirmed(origin), Setting.Unconfirmed(destination), options, zoom, area)

private fun destinationStep(
    bookingTime: BookingTime,
    origin: Location.Address,
    destination: Location,
    options: BookingOptions?,
    zoom: Float,
    originArea: ApiArea,
    area: ApiArea,
) = Step.Destination(bookingTime, origin, Setting.Unconfirmed(destination), options, zoom, originArea, area)
