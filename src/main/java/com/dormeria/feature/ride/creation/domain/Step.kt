package com.dormeria.feature.ride.creation.domain

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingOperation
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelection
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.RideData

/**
 * The steps of ride creation in order: time, origin, destination, options and booking. Each step
 * carries what the earlier steps confirmed.
 */
sealed class Step {
    abstract val mapViewport: MapViewport
    abstract val type: Type

    enum class Type { TIME, ORIGIN, DESTINATION, OPTIONS, BOOKING }

    /**
     * Takes a resolved address in place of the location being picked when both name the same
     * point and the location is not confirmed yet; any other step stays as it is.
     */
    fun updateWithMatchingAddress(address: Location.Address): Step = when (this) {
        is Origin -> if (origin.matches(address)) copy(origin = Setting.Unconfirmed(address)) else this
        is Destination -> if (destination.matches(address)) copy(destination = Setting.Unconfirmed(address)) else this
        is Time, is Options, is Booking -> this
    }

    private fun Setting<Location>.matches(address: Location.Address) =
        this is Setting.Unconfirmed && value.point == address.point

    /**
     * The booking time is null until one is picked. Origin and destination may already be known,
     * e.g. from the start data.
     */
    data class Time(
        val bookingTime: Setting<BookingTime>?,
        val origin: Setting<Location>?,
        val destination: Setting<Location>?,
        val options: BookingOptions?,
        val fallbackLocationViewport: MapViewport.CenterOnPoint,
        val viewport: MapViewport,
    ) : Step() {
        override val mapViewport get() = viewport
        override val type get() = Type.TIME
    }

    /**
     * The map follows the origin being picked; [area] is where the origin must lie.
     */
    data class Origin(
        val bookingTime: BookingTime,
        val origin: Setting<Location>,
        val destination: Setting<Location>?,
        val options: BookingOptions?,
        val zoom: Float,
        val area: ApiArea,
    ) : Step() {
        override val mapViewport get() = MapViewport.CenterOnPoint(origin.value.point, zoom)
        override val type get() = Type.ORIGIN
    }

    /**
     * The map follows the destination being picked; [area] is where the destination must lie.
     */
    data class Destination(
        val bookingTime: BookingTime,
        val origin: Location.Address,
        val destination: Setting<Location>,
        val options: BookingOptions?,
        val zoom: Float,
        val originArea: ApiArea,
        val area: ApiArea,
    ) : Step() {
        override val mapViewport get() = MapViewport.CenterOnPoint(destination.value.point, zoom)
        override val type get() = Type.DESTINATION
    }

    /**
     * [creatingRide] is true while the ride is being created, so it is created only once.
     */
    data class Options(
        val bookingTime: BookingTime,
        val origin: Location.Address,
        val destination: Location.Address,
        val options: BookingOptions,
        val constraints: BookingConstraints,
        val originArea: ApiArea,
        val destinationArea: ApiArea,
        val locationZoom: Float,
        val creatingRide: Boolean,
        val viewport: MapViewport,
    ) : Step() {
        override val mapViewport get() = viewport
        override val type get() = Type.OPTIONS
    }

    /**
     * [optionsData] is null when the screen starts on an existing ride rather than coming from
     * the options step.
     */
    data class Booking(
        val optionsData: OptionsData?,
        val viewport: MapViewport,
        val rideId: String,
        val info: BookingInfo? = null,
    ) : Step() {
        override val mapViewport get() = viewport
        override val type get() = Type.BOOKING

        data class OptionsData(
            val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address,
            val options: BookingOptions,
            val constraints: BookingConstraints,
            val originArea: ApiArea,
            val destinationArea: ApiArea,
            val locationZoom: Float,
        )
    }
}

/**
 * What is known of the ride being booked, how it is paid and how far its booking got.
 */
data class BookingInfo(
    val rideData: RideData? = null,
    val bookingOperation: BookingOperation? = null,
    val paymentSelection: PaymentSelection? = null,
)
