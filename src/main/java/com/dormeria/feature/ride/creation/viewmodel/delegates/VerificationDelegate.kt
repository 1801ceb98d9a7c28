/*
 * Derives ride inquiry requests and verification decisions from a ride-creation Step by reading
 * only the settings that are confirmed in it. An origin or destination feeds a request only when
 * it is confirmed as a Location.Address. The file also exposes the confirmed booking time and
 * destination for any step. It compares two steps only on the settings that a verification from
 * that step depends on. Options and Booking steps never produce a request.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.actions.InquireRideAction
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getBookingTime
import com.dormeria.feature.ride.creation.utils.getDestination

const val VERIFICATION_MIN_DURATION_MILLIS = 500L

/**
 * Builds the most complete request the collected values allow. Time, origin and destination
 * together give Destination, time and origin give Origin, time alone gives Time, and anything else
 * gives null. For example, an Origin step with an origin confirmed as an address yields
 * Request.Origin carrying that step's booking time.
 */
internal fun Step.toInquiryRequest(): InquireRideAction.Request? {
    // If an Origin or Destination step lacks a confirmed address, all three values become null, so
    // no request is built even though the step holds a booking time.
    val (bookingTime, origin, destination) = when (this) {
        is Step.Time -> Triple(bookingTime.confirmedValue, null, null)
        is Step.Origin -> origin.confirmedAddress?.let { Triple(bookingTime, it, null) }
            ?: Triple(null, null, null)
        is Step.Destination -> destination.confirmedAddress?.let { Triple(bookingTime, origin, it) }
            ?: Triple(null, null, null)
        is Step.Options, is Step.Booking -> Triple(null, null, null)
    }

    return when {
        bookingTime != null && origin != null && destination != null -> {
            InquireRideAction
                .Request
                .Destination(
                    bookingTime = bookingTime,
                    origin = origin,
                    destination = destination
                )
        }
        bookingTime != null && origin != null -> {
            InquireRideAction
                .Request
                .Origin(
                    bookingTime = bookingTime,
                    origin = origin
                )
        }
        bookingTime != null -> InquireRideAction.Request.Time(bookingTime)
        else -> null
    }
}

/**
 * True when the setting this step edits is confirmed. A confirmed origin or destination that is
 * not an address still gives true here, while toInquiryRequest returns null for it.
 */
internal val Step.needsVerification: Boolean
    get() = when (this) {
        is Step.Time -> bookingTime is Setting.Confirmed
        is Step.Origin -> origin is Setting.Confirmed
        is Step.Destination -> destination is Setting.Confirmed
        is Step.Options, is Step.Booking -> false
    }

/**
 * Only a Time step keeps its time as a Setting, so only there can the result be null for lack of
 * confirmation.
 */
internal val Step.confirmedBookingTime: BookingTime?
    get() = when (this) {
        is Step.Time -> bookingTime.confirmedValue
        is Step.Origin -> bookingTime
        is Step.Destination -> bookingTime
        is Step.Options -> bookingTime
        is Step.Booking -> getBookingTime()
    }

/**
 * Time, Origin and Destination steps hold the destination as a Setting and give null unless it is
 * confirmed. Options and Booking read a plain value.
 */
internal val Step.confirmedDestination: Location?
    get() = when (this) {
        is Step.Time -> destination.confirmedValue
        is Step.Origin -> destination.confirmedValue
        is Step.Destination -> destination.confirmedValue
        is Step.Options -> destination
        is Step.Booking -> getDestination()
    }

/**
 * Works on a null receiver as well, and any value other than Confirmed yields null.
 */
private val <T> Setting<out T>?.confirmedValue: T?
    get() = (this as? Setting.Confirmed<T>)?.value

/**
 * Yields null when the setting is unconfirmed or is confirmed to a Location that is not an
 * Address.
 */
private val Setting<out Location>.confirmedAddress: Location.Address?
    get() = (this as? Setting.Confirmed<Location>)?.value.let { it as? Location.Address }

/**
 * A Time step compares time, origin and destination, and an Origin step compares time and origin.
 * A Destination step compares only the destination, and Options and Booking use full equality. A
 * different Step subtype in other never matches.
 */
internal fun Step.equalsForVerification(other: Step): Boolean =
    when (this) {
        is Step.Time -> equals(
            other = other,
            { it.bookingTime },
            { it.origin },
            { it.destination }
        )
        is Step.Origin -> equals(
            other = other,
            { it.bookingTime },
            { it.origin }
        )
        is Step.Destination -> equals(
            other = other,
            { it.destination }
        )
        is Step.Options -> this == other
        is Step.Booking -> this == other
    }

// Equal when other has the same type and all given properties match.
private inline fun <reified T : Any> T.equals(other: Any?, vararg properties: (T) -> Any?): Boolean =
    when {
        this === other -> true
        // The reified check lets the property lambdas, which are typed for T, be applied to other.
        other !is T -> false
        else -> properties.all { it(this) == it(other) }
    }
