package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiVehicle
import com.dormeria.domain.payment.actions.util.toPaymentMethod
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.getTicketsData
import com.dormeria.domain.ride.models.toPassenger
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.VehicleData

/**
 * Timezone, booking options and passenger-update support come from the product; all other fields
 * come from the ride response.
 */
fun ApiRideResponse.getRideData(product: ApiProduct) = RideData(
    id = id,
    version = version,
    timezone = product.timezone,
    origin = origin,
    pickup = pickup,
    dropoff = dropoff,
    destination = destination,
    verificationCode = booking?.verificationCode,
    price = getPaymentPrice(this),
    paymentMethod = paymentMethod?.toPaymentMethod(),
    validUntil = validForPassengerUntil,
    publicTransportUri = publicTransportUri,
    vehicle = getVehicleData(this),
    route = route,
    passengers = passengers.map(ApiRideResponse.ApiPassengerSelection::toPassenger),
    bookingConstraints = getBookingConstraints(product.rideOptions, vehicle),
    ticketsData = getTicketsData(this),
    canUpdatePassengers = product.supportsUpdatingPassengersOnRide,
    cancellationReasonTranslated = cancellationReasonTranslated,
)

/**
 * Null when the ride has no fare. A zero booking price means NoCharge even if a final price
 * exists. Otherwise amount and currency each prefer the final price separately, while type is
 * always the booking price type.
 */
private fun getPaymentPrice(response: ApiRideResponse): PaymentPrice? = response.fare?.run {
    when {
        bookingPrice.amount == 0 -> PaymentPrice.NoCharge
        else -> PaymentPrice.Charge(
            amount = finalPrice?.amount ?: bookingPrice.amount,
            type = bookingPriceType,
            currency = finalPrice?.currency ?: bookingPrice.currency
        )
    }
}

private fun getVehicleData(response: ApiRideResponse): VehicleData? {
    return response.vehicle?.let {
        VehicleData(
            licensePlate = it.licensePlate,
            nickname = it.nickname
        )
    }
}

/**
 * Without an assigned vehicle, seats and storage spaces are 0. Wheelchair and walker limits come
 * from the product options regardless.
 */
private fun getBookingConstraints(options: ApiRideOptions, vehicle: ApiVehicle?): BookingConstraints {
    return BookingConstraints(
        passengerTypes = getSupportedTypes(options.passengers),
        seats = vehicle?.seats ?: 0,
        wheelchairs = options.maxWheelchairs,
        walkers = options.maxWalkers,
        storageSpaces = vehicle?.storageSpaces ?: 0,
        supportsBahnCard = options.passengers.bahncard,
        supportsBlueBadge = options.passengers.bluebadge,
        supportsPublicTransportTicket = options.passengers.publicTransportTicket,
        nameRequiredIfNoPublicTransportTicket = options.passengers.nameRequiredIfNoPublicTransportTicket
    )
}

/**
 * Types that toPassengerType cannot map are dropped rather than failing.
 */
private fun getSupportedTypes(passenger: ApiRideOptions.Passenger): List<PassengerType> {
    return passenger.passengerTypes
        .mapNotNull { it.type.toPassengerType() }
}
