/*
 * Declares the ride-inquiry contract and converts between its models and the API models. A Request
 * grows from a booking time alone, to time plus origin, to time plus origin plus destination. The
 * origin and destination extensions flatten any Request to nullable addresses, and createLocation
 * turns each address into an API location stamped with a time. Responses become Valid through
 * toAvailable, which requires an area and builds booking constraints only when every capacity
 * limit is present, or Invalid through toInvalid; both keep only the first assistance entry.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.TextRef

import io.reactivex.Single

import java.time.Instant

interface InquireRideAction {
    sealed class Request {
        abstract val bookingTime: BookingTime

        data class Time(
            override val bookingTime: BookingTime
        ) : Request()

        data class Origin(
            override val bookingTime: BookingTime,
            val origin: Location.Address
        ) : Request()

        data class Destination(
            override val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address
        ) : Request()
    }

    sealed class Result {
        object ConnectivityError : Result()

        data class Valid(
            val area: ApiArea,
            val constraints: BookingConstraints?,
            val assistance: Assistance?
        ) : Result()

        data class Invalid(
            val nextAvailability: Instant?,
            val assistance: Assistance?
        ) : Result()

        data class UnknownError(val message: TextRef?) : Result()
    }

    operator fun invoke(
        product: ApiProduct,
        request: Request
    ): Single<Result>
}

/**
 * A Time request has no address yet, so both extensions return null for it, and only a Destination
 * request yields a destination.
 */
internal val InquireRideAction.Request.origin: Location.Address?
    get() = when (this) {
        is InquireRideAction.Request.Time -> null
        is InquireRideAction.Request.Origin -> origin
        is InquireRideAction.Request.Destination -> origin
    }

internal val InquireRideAction.Request.destination: Location.Address?
    get() = when (this) {
        is InquireRideAction.Request.Time -> null
        is InquireRideAction.Request.Origin -> null
        is InquireRideAction.Request.Destination -> destination
    }

internal fun ApiRideInquiryResponse.toAvailable(
    product: ApiProduct
): InquireRideAction.Result.Valid {
    // This throws IllegalArgumentException when the area is null, so toAvailable must only be
    // called for responses that carry an area.
    val area = requireNotNull(this.constraints.area) { "area missing from response: $constraints" }
    // Any further assistance entries are dropped, and an empty list gives null.
    val assistance = assistances.firstOrNull()?.toAssistance()
    val constraints = with(constraints) {
        // createConstraints returns null if any limit is missing, so a Valid result can have an
        // area but null constraints.
        createConstraints(product, maxPassengers, maxWheelchairs, maxWalkers, maxStorageSpaces)
    }

    return InquireRideAction.Result.Valid(area, constraints, assistance)
}

// Constraints are only built when the response provides every capacity limit
private fun createConstraints(
    product: ApiProduct,
    maxPassengers: Int?,
    maxWheelchairs: Int?,
    maxWalkers: Int?,
    maxStorageSpaces: Int?
) = if (maxPassengers != null && maxWheelchairs != null && maxWalkers != null && maxStorageSpaces != null) {
    // The three flags compare with == true, so a null flag counts as false, while
    // nameRequiredIfNoPublicTransportTicket is passed through unchanged.
    BookingConstraints(
        product.rideOptions.passengers.supportedTypes,
        maxPassengers,
        maxWheelchairs,
        maxWalkers,
        maxStorageSpaces,
        product.rideOptions.passengers.bahncard == true,
        product.rideOptions.passengers.bluebadge == true,
        product.rideOptions.passengers.publicTransportTicket == true,
        product.rideOptions.passengers.nameRequiredIfNoPublicTransportTicket
    )
} else null

/**
 * Types that toPassengerType maps to null are dropped, so this list can be shorter than
 * passengerTypes, or empty.
 */
private val ApiRideOptions.Passenger.supportedTypes: List<PassengerType>
    get() = passengerTypes.mapNotNull { it.type.toPassengerType() }

internal fun ApiRideInquiryResponse.toInvalid(): InquireRideAction.Result.Invalid =
    InquireRideAction.Result.Invalid(
        nextAvailability = availability.nextAvailability,
        assistance = assistances.firstOrNull()?.toAssistance()
    )

private fun ApiRideInquiryResponse.Assistance.toAssistance() =
    Assistance(title, text, href)

/**
 * A null address still yields a Location with only the time set, as for a Time request that has no
 * origin; the fifth field is always null.
 */
internal fun createLocation(location: Location.Address?, time: Instant): ApiRideInquiryRequest.Location =
    ApiRideInquiryRequest.Location(
        location?.point?.latitude,
        location?.point?.longitude,
        location?.locationName,
        location?.streetName,
        null,
        location?.postalCode,
        location?.city,
        location?.county,
        location?.country,
        time,
        location?.stationId
    )
