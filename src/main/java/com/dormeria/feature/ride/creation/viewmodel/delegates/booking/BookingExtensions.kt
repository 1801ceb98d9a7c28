/*
 * Converts API ride, product and transport models into the feature's ride data, payment price,
 * booking limits and transport icon resources. getRideData builds a RideData from a ride response
 * and its product. It takes the time zone and ride options from the product and the vehicle from
 * the response, and derives the price and booking constraints through the extensions below.
 * toIcons depends on toIcon but drops UNSUPPORTED types first.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiPublicTransportType
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiVehicle
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.toPassenger
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.R

/**
 * UNSUPPORTED yields 0 rather than a drawable id, so callers that need only real icons go through
 * toIcons.
 */
fun ApiPublicTransportType.toIcon(): Int = when (this) {
    ApiPublicTransportType.BUS -> R.drawable.ic_public_transport_bus
    ApiPublicTransportType.UNDERGROUND -> R.drawable.ic_public_transport_ubahn
    ApiPublicTransportType.TRAIN_SUBURBAN_TRAIN -> R.drawable.ic_public_transport_sbahn
    ApiPublicTransportType.TRAM -> R.drawable.ic_public_transport_tram
    ApiPublicTransportType.TRAIN_REGIONAL -> R.drawable.ic_public_transport_regio
    ApiPublicTransportType.TRAIN_LONG_DISTANCE -> R.drawable.ic_public_transport_train
    ApiPublicTransportType.UNSUPPORTED -> 0
}

/**
 * Filtering happens before mapping, so 0 never reaches the array and order is kept. For example,
 * [BUS, UNSUPPORTED, TRAM] gives two icons: bus, then tram.
 */
fun List<ApiPublicTransportType>.toIcons(): IntArray = this
    .filterNot { it == ApiPublicTransportType.UNSUPPORTED }
    .map { it.toIcon() }
    .toIntArray()

/**
 * Booking constraints combine the product's ride options with the response's vehicle, which may be
 * null. Passengers are converted one by one with toPassenger.
 */
fun ApiRideResponse.getRideData(product: ApiProduct): RideData = RideData(
    id = id,
    offerStatus = getRideStatus(),
    version = version,
    timeZone = product.timezone,
    origin = origin,
    pickup = pickup,
    dropoff = dropoff,
    destination = destination,
    paymentPrice = paymentPrice,
    offerValidUntil = validForPassengerUntil,
    publicTransportUri = publicTransportUri,
    displayRoute = route,
    passengers = passengers.map { it.toPassenger() },
    bookingConstraints = product.rideOptions.getBookingConstraints(vehicle),
    cancellationReasonTranslated = cancellationReasonTranslated,
)

// The final price, if present, takes precedence over the booking price.
val ApiRideResponse.paymentPrice: PaymentPrice?
    get() = fare?.run {
        // A zero booking price gives NoCharge even when a final price exists. With booking 0 and
        // final 500, the result is NoCharge. With booking 300 and final 250, the result is a
        // Charge of 250. The pricing type always comes from the booking price.
        when {
            bookingPrice.amount == 0 -> PaymentPrice.NoCharge
            else -> PaymentPrice.Charge(
                amount = finalPrice?.amount ?: bookingPrice.amount,
                pricingType = bookingPriceType,
                currency = finalPrice?.currency ?: bookingPrice.currency,
            )
        }
    }

/**
 * Without a vehicle, maxPassengers and maxStorageSpaces become 0. The nullable flags are compared
 * with true, so null counts as unsupported.
 */
fun ApiRideOptions.getBookingConstraints(vehicle: ApiVehicle?) = BookingConstraints(
    passengerTypes = passengers.supportedTypes,
    maxPassengers = vehicle?.seats ?: 0,
    maxWheelchairs = maxWheelchairs,
    maxWalkers = maxWalkers,
    maxStorageSpaces = vehicle?.storageSpaces ?: 0,
    supportsBahncard = passengers.bahncard == true,
    supportsBluebadge = passengers.bluebadge == true,
    supportsPublicTransportTicket = passengers.publicTransportTicket == true,
    userShouldEnterNameIfNoPublicTransportTicket = passengers.nameRequiredIfNoPublicTransportTicket,
)

/**
 * Types for which toPassengerType returns null are dropped rather than failing the list.
 */
val ApiRideOptions.Passenger.supportedTypes: List<PassengerType>
    get() = passengerTypes
        .mapNotNull { it.type.toPassengerType() }
