/*
 * Holds the ride being booked as the booking delegates read it, and maps the server's booking
 * state to an OfferStatus. getRideStatus turns DRAFT into Offered, CANCELLED into one of the
 * Cancelled reasons and any other state into Booked. The cancel delegate checks for Cancelled as a
 * group, so every reason counts as an offer that is already gone.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.net.Uri
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.textref.TextRef
import java.time.Instant
import java.time.ZoneId

/**
 * The ride being booked, as the server last reported it.
 */
data class RideData(
    val id: String,
    val offerStatus: OfferStatus,
    val version: Int,
    val timeZone: ZoneId,
    val origin: ApiLocation,
    val pickup: ApiLocation?,
    val dropoff: ApiLocation?,
    val destination: ApiLocation,
    val paymentPrice: PaymentPrice?,
    val offerValidUntil: Instant?,
    val publicTransportUri: Uri?,
    val displayRoute: ApiRideResponse.Route?,
    val passengers: List<Passenger>,
    val bookingConstraints: BookingConstraints,
    val cancellationReasonTranslated: String?,
)

/**
 * Offered until it is booked or cancelled.
 */
sealed class OfferStatus {
    object Offered : OfferStatus()
    object Booked : OfferStatus()

    /**
     * Sealed, so an is-Cancelled check matches all twelve reasons. A new reason needs an object
     * here and a branch in getRideStatus.
     */
    sealed class Cancelled : OfferStatus() {
        object PassengerCancelled : Cancelled()
        object PassengerNotAcceptedInTime : Cancelled()
        object DriverNotAcceptedInTime : Cancelled()
        object DriverCancelled : Cancelled()
        object DriverRejected : Cancelled()
        object NoVehicleAvailable : Cancelled()
        object RideRequestOutdated : Cancelled()
        object NoStationsFound : Cancelled()
        object TransactionSaveFailed : Cancelled()
        object ApplyFailed : Cancelled()
        object NoTaskListFound : Cancelled()
        object OtherReason : Cancelled()
    }
}

sealed class PaymentPrice {
    object NoCharge : PaymentPrice()
    /**
     * The payment delegate formats amount with currency as Money and uses pricingType to show it
     * as a fixed or a maximum price.
     */
    data class Charge(val amount: Int, val pricingType: ApiFare.PriceType, val currency: String) : PaymentPrice()
}

/**
 * Why the offer was cancelled; [uri] links to public transport when no vehicle was available.
 */
data class CancellationNote(val text: TextRef, val uri: Uri? = null)

/**
 * A draft ride is an offer; any other state but cancelled means it is booked. A cancellation
 * without a reason counts as another reason.
 */
fun ApiRideResponse.getRideStatus(): OfferStatus = when (state) {
    /**
     * Only DRAFT is an offer. Every state but DRAFT and CANCELLED, including any state added to
     * ApiBookingState, falls to Booked.
     */
    ApiBookingState.DRAFT -> OfferStatus.Offered
    /**
     * This inner when has no else and is used as a value, so it must name every
     * ApiCancellationReason and null. A new constant stops compilation until it is mapped here.
     */
    ApiBookingState.CANCELLED -> when (cancellationReason) {
        ApiCancellationReason.PASSENGER_CANCELLED -> OfferStatus.Cancelled.PassengerCancelled
        ApiCancellationReason.PASSENGER_NOT_ACCEPTED_IN_TIME -> OfferStatus.Cancelled.PassengerNotAcceptedInTime
        ApiCancellationReason.DRIVER_NOT_ACCEPTED_IN_TIME -> OfferStatus.Cancelled.DriverNotAcceptedInTime
        ApiCancellationReason.DRIVER_CANCELLED -> OfferStatus.Cancelled.DriverCancelled
        ApiCancellationReason.DRIVER_REJECTED -> OfferStatus.Cancelled.DriverRejected
        ApiCancellationReason.NO_VEHICLE_AVAILABLE -> OfferStatus.Cancelled.NoVehicleAvailable
        ApiCancellationReason.RIDE_REQUEST_OUTDATED -> OfferStatus.Cancelled.RideRequestOutdated
        ApiCancellationReason.NO_STATIONS_FOUND -> OfferStatus.Cancelled.NoStationsFound
        ApiCancellationReason.TRANSACTION_SAVE_FAILED -> OfferStatus.Cancelled.TransactionSaveFailed
        ApiCancellationReason.APPLY_FAILED -> OfferStatus.Cancelled.ApplyFailed
        ApiCancellationReason.NO_TASK_LIST_FOUND -> OfferStatus.Cancelled.NoTaskListFound
        ApiCancellationReason.OTHER_REASON, null -> OfferStatus.Cancelled.OtherReason
    }
    else -> OfferStatus.Booked
}
