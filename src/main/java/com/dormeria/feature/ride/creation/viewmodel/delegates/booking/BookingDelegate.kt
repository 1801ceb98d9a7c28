/*
 * Provides booking-step helpers for the ride-creation Knot state machine. Two guards run an effect
 * block only when the state is Ready and on a Booking step, and otherwise return the state
 * unchanged with no action. The file also turns a cancelled offer status into an optional
 * user-facing note and reads the selected payment method.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.net.Uri

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.textref.TextRef

import de.halfbit.knot.Effect

import java.time.Duration

/**
 * Length of the booking countdown, which is thirty seconds.
 */
val bookingCountdownSeconds: Duration = Duration.ofSeconds(30)

/**
 * Runs the block only when the Booking step's info holds an operation of type S, which the reified
 * parameter makes checkable. The second lookup repeats the first, so the cast applies to the value
 * that was checked.
 */
private inline fun <reified S : BookingOperation> State.whenReadyAnd(
    block: State.Ready.(operation: S) -> Effect<State, Action>
): Effect<State, Action> =
    when {
        this is State.Ready && (step as? Step.Booking)?.info?.bookingOperation is S ->
            block(this, (step as? Step.Booking)?.info?.bookingOperation as S)
        else -> Effect.WithAction(this, null)
    }

fun State.whenReadyAndBookingStep(
    block: State.Ready.(step: Step.Booking) -> Effect<State, Action>
): Effect<State, Action> =
    when {
        // Smart casts pass the Ready state and the Booking step to the block.
        this is State.Ready && step is Step.Booking -> block(this, step)
        else -> Effect.WithAction(this, null)
    }

/**
 * Two special cases that need extra data are checked before the per-reason fallback.
 * NoVehicleAvailable with a transit uri gives a note with a public-transport link, and without a
 * uri it falls back to the plain no-vehicle text. OtherReason shows the translated reason when one
 * is present, and otherwise shows the unknown-reason string.
 */
internal fun OfferStatus.Cancelled.toCancellationNote(
    publicTransportUri: Uri?,
    cancellationReasonTranslated: String?
): CancellationNote? =
    when {
        this == OfferStatus.Cancelled.NoVehicleAvailable && publicTransportUri != null -> CancellationNote(
            TextRef.stringRes(R.string.cancellation_pt_no_vehicle_available),
            publicTransportUri
        )
        this == OfferStatus.Cancelled.OtherReason && cancellationReasonTranslated != null ->
            CancellationNote(TextRef.string(cancellationReasonTranslated))
        else -> when (this) {
            // A null here skips the trailing let, so no note is built for a cancellation the
            // passenger made.
            OfferStatus.Cancelled.PassengerCancelled -> null
            OfferStatus.Cancelled.PassengerNotAcceptedInTime ->
                R.string.cancellation_passenger_did_not_accept_in_time
            OfferStatus.Cancelled.DriverNotAcceptedInTime ->
                R.string.cancellation_driver_did_not_accept_in_time
            OfferStatus.Cancelled.DriverCancelled ->
                R.string.cancellation_driver_cancelled
            OfferStatus.Cancelled.DriverRejected ->
                R.string.cancellation_driver_rejected
            OfferStatus.Cancelled.NoVehicleAvailable ->
                R.string.cancellation_no_vehicle_available
            OfferStatus.Cancelled.RideRequestOutdated ->
                R.string.cancellation_request_outdated
            OfferStatus.Cancelled.NoStationsFound ->
                R.string.cancellation_no_stations_found
            OfferStatus.Cancelled.TransactionSaveFailed ->
                R.string.cancellation_transactional_save_failed
            OfferStatus.Cancelled.ApplyFailed ->
                R.string.cancellation_apply_failed
            OfferStatus.Cancelled.NoTaskListFound ->
                R.string.cancellation_no_task_list_found
            OfferStatus.Cancelled.OtherReason ->
                R.string.cancellation_unknown_reason
        }?.let { CancellationNote(TextRef.stringRes(it)) }
    }

/**
 * Null unless a payment selection is present.
 */
internal val PaymentSelection.paymentMethod: PaymentMethod?
    get() = (this as? PaymentSelection.Present)?.selected
