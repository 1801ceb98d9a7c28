/*
 * Converts the server's ride response into the screen's ride data and status and feeds them into
 * the state machine. RideResponseDelegate watches one ride id. For each update it looks up the
 * ride's product and combines the two into a RideLoaded change. The reducer moves Loading to Ready
 * on the first change. Later changes replace only the ride data and status, and keep positions,
 * follow mode and ride mode. The top-level helpers translate fare, vehicle, options and booking
 * state into the screen's own models.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiCancellationReason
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
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.PositionData
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.VehicleData
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxMaybe

/**
 * Timezone and passenger-update support come from the product. Booking constraints come from the
 * product's ride options plus the ride's vehicle. All other fields come from the response.
 */
fun ApiRideResponse.getRideData(product: ApiProduct) = RideData(
    rideId = id,
    rideVersion = version,
    timezone = product.timezone,
    origin = origin,
    pickup = pickup,
    dropoff = dropoff,
    destination = destination,
    verificationCode = booking?.verificationCode,
    paymentPrice = getPaymentPrice(this),
    paymentMethod = paymentMethod?.toPaymentMethod(),
    validForPassengerUntil = validForPassengerUntil,
    publicTransportUri = publicTransportUri,
    vehicleData = getVehicleData(this),
    route = route,
    passengers = passengers.map(ApiRideResponse.ApiPassengerSelection::toPassenger),
    bookingConstraints = getBookingConstraints(product.rideOptions, vehicle),
    ticketData = getTicketsData(this),
    supportsUpdatingPassengers = product.supportsUpdatingPassengersOnRide,
    cancellationReasonTranslated = cancellationReasonTranslated,
)

/**
 * Returns null when the response has no fare. A zero booking price means NoCharge whatever the
 * final price is. Otherwise the final price, when present, overrides the booking amount and
 * currency, and the type always comes from the booking. Example: booking 1200 with final 1500
 * gives Charge(1500). Booking 0 with final 500 still gives NoCharge.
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

/**
 * Returns null while the response has no vehicle.
 */
private fun getVehicleData(response: ApiRideResponse): VehicleData? {
    return response.vehicle?.let {
        VehicleData(
            licensePlate = it.licensePlate,
            nickname = it.nickname
        )
    }
}

/**
 * Seat and storage limits come from the assigned vehicle and are 0 without one. The three support
 * flags treat a null option as false.
 */
private fun getBookingConstraints(options: ApiRideOptions, vehicle: ApiVehicle?): BookingConstraints {
    return BookingConstraints(
        passengerTypes = getSupportedTypes(options.passengers),
        maxPassengers = vehicle?.seats ?: 0,
        maxWheelchairs = options.maxWheelchairs,
        maxWalkers = options.maxWalkers,
        maxStorageSpaces = vehicle?.storageSpaces ?: 0,
        supportsBahncard = options.passengers.bahncard == true,
        supportsBluebadge = options.passengers.bluebadge == true,
        supportsPublicTransportTicket = options.passengers.publicTransportTicket == true,
        userShouldEnterNameIfNoPublicTransportTicket = options.passengers.nameRequiredIfNoPublicTransportTicket
    )
}

/**
 * Passenger types that toPassengerType maps to null are dropped.
 */
private fun getSupportedTypes(passenger: ApiRideOptions.Passenger): List<PassengerType> {
    return passenger.passengerTypes
        .mapNotNull { it.type.toPassengerType() }
}

/**
 * Follows the ride on the server and keeps its data and status in the state. The first ride
 * loaded makes the state Ready, with the map following the ride.
 */
@RideStatusScope
class RideResponseDelegate @Inject constructor(
    private val rideId: String,
    private val rideMode: RideMode,
    private val rideObserver: RideObserver,
    private val getAllProductsAction: GetAllProductsAction,
) : PrimeRegistrar<State> {

    /**
     * One ride update, emitted by the event source below and applied by the reducer.
     */
    data class RideLoaded(val rideData: RideData, val rideStatus: RideStatus)

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<RideLoaded, Action> {
            changes {
                // Example: Loading plus a first RideLoaded gives Ready with an empty PositionData,
                // followMe true and the injected ride mode. A later RideLoaded keeps the user and
                // vehicle positions and the current followMe. .only returns the new state without
                // an action.
                reduce<RideLoaded> { change ->
                    when (this) {
                        is State.Ready -> copy(rideData = change.rideData, rideStatus = change.rideStatus)
                        State.Loading -> State.Ready(
                            rideData = change.rideData,
                            rideStatus = change.rideStatus,
                            positionData = PositionData(),
                            followMe = true,
                            rideMode = rideMode
                        )
                    }.only
                }
            }
            events {
                // concatMapMaybe handles one ride update at a time in arrival order, so an older
                // update cannot land after a newer one. The products are fetched again for each
                // update, and rxMaybe completes empty when its block yields null.
                source {
                    // Without the ride's product loaded, a ride update is skipped until the ride changes again.
                    rideObserver.observeRide(rideId).concatMapMaybe { ride ->
                        rxMaybe {
                            (getAllProductsAction.fetchProductsResult() as? GetAllProductsAction.Result.Success)
                                ?.products
                                ?.firstOrNull { it.id == ride.productId }
                                ?.let { RideLoaded(ride.getRideData(it), ride.toRideStatus()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dagger adds this delegate to the set of PrimeRegistrars in the ride-status scope.
     */
    @Module
    interface Binders {
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: RideResponseDelegate): PrimeRegistrar<State>
    }
}

/**
 * Combines the server's booking state with its arrival and rating flags. Example: PLANNED with
 * vehicleReachedPickup true gives ArrivedAtPickup. COMPLETED with rateable false gives Rated.
 */
private fun ApiRideResponse.toRideStatus(): RideStatus = when (state) {
    ApiBookingState.DRAFT, ApiBookingState.WAITING -> RideStatus.Pending
    ApiBookingState.PLANNED ->
        if (vehicleReachedPickup) RideStatus.Booked.Current.ArrivedAtPickup else RideStatus.Booked.Current.MovingToPickup
    ApiBookingState.PICKED_UP ->
        if (vehicleReachedDropoff) RideStatus.Booked.Current.ArrivedAtDropoff else RideStatus.Booked.Current.MovingToDropoff
    ApiBookingState.COMPLETED -> if (rateable) RideStatus.Booked.Finished.Unrated else RideStatus.Booked.Finished.Rated
    ApiBookingState.CANCELLED -> when (cancellationReason) {
        ApiCancellationReason.PASSENGER_CANCELLED -> RideStatus.Cancelled.PassengerCancelled
        ApiCancellationReason.PASSENGER_NOT_ACCEPTED_IN_TIME -> RideStatus.Cancelled.PassengerNotAcceptedInTime
        ApiCancellationReason.DRIVER_NOT_ACCEPTED_IN_TIME -> RideStatus.Cancelled.DriverNotAcceptedInTime
        ApiCancellationReason.DRIVER_CANCELLED -> RideStatus.Cancelled.DriverCancelled
        ApiCancellationReason.DRIVER_REJECTED -> RideStatus.Cancelled.DriverRejected
        ApiCancellationReason.NO_VEHICLE_AVAILABLE -> RideStatus.Cancelled.NoVehicleAvailable
        ApiCancellationReason.RIDE_REQUEST_OUTDATED -> RideStatus.Cancelled.RideRequestOutdated
        ApiCancellationReason.NO_STATIONS_FOUND -> RideStatus.Cancelled.NoStationsFound
        ApiCancellationReason.TRANSACTION_SAVE_FAILED -> RideStatus.Cancelled.TransactionSaveFailed
        ApiCancellationReason.APPLY_FAILED -> RideStatus.Cancelled.ApplyFailed
        ApiCancellationReason.NO_TASK_LIST_FOUND -> RideStatus.Cancelled.NoTaskListFound
        // A missing reason becomes OtherReason, so the cancellation note can still use the
        // server's translated text.
        ApiCancellationReason.OTHER_REASON, null -> RideStatus.Cancelled.OtherReason
    }
}
