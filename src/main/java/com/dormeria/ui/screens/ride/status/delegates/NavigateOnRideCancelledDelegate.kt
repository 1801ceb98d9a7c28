/*
 * Derives the note shown for a cancelled ride from the ride-status state stream. Only a Ready
 * state in Active ride mode with a Cancelled status produces a note. Any other state maps to null.
 * PassengerCancelled has no note and is emitted as an empty Optional.
 */
package com.dormeria.ui.screens.ride.status.delegates

import android.net.Uri
import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.model.CancellationNote
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.RideStatus.Cancelled
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * Tries the options in order. A public-transport link is used for NoVehicleAvailable when a uri
 * exists. The server's translated text is used for OtherReason when it is present. Otherwise a
 * fixed string per reason is used.
 */
private fun Cancelled.toCancellationNote(
    publicTransportUri: Uri?,
    cancellationReasonTranslated: String?
): CancellationNote? {
    return when {
        // Example: NoVehicleAvailable with a null uri falls through to the plain no-vehicle
        // string.
        this == Cancelled.NoVehicleAvailable && publicTransportUri != null
        -> CancellationNote(
            reason = TextRef.stringRes(R.string.cancellation_pt_no_vehicle_available),
            uri = publicTransportUri
        )

        this == Cancelled.OtherReason && cancellationReasonTranslated != null
        -> CancellationNote(reason = TextRef.string(cancellationReasonTranslated))

        else -> {
            // This when is used as a value with no else branch, so every Cancelled case must be
            // listed here.
            val body = when (this) {
                Cancelled.PassengerCancelled -> null
                Cancelled.PassengerNotAcceptedInTime -> R.string.cancellation_passenger_did_not_accept_in_time
                Cancelled.DriverNotAcceptedInTime -> R.string.cancellation_driver_did_not_accept_in_time
                Cancelled.DriverCancelled -> R.string.cancellation_driver_cancelled
                Cancelled.DriverRejected -> R.string.cancellation_driver_rejected
                Cancelled.NoVehicleAvailable -> R.string.cancellation_no_vehicle_available
                Cancelled.RideRequestOutdated -> R.string.cancellation_request_outdated
                Cancelled.NoStationsFound -> R.string.cancellation_no_stations_found
                Cancelled.TransactionSaveFailed -> R.string.cancellation_transactional_save_failed
                Cancelled.ApplyFailed -> R.string.cancellation_apply_failed
                Cancelled.NoTaskListFound -> R.string.cancellation_no_task_list_found
                Cancelled.OtherReason -> R.string.cancellation_unknown_reason
            }
            body?.let { CancellationNote(reason = TextRef.stringRes(it)) }
        }
    }
}

val Observable<State>.rideCancelled: Observable<Optional<CancellationNote>>
    get() {
        // The final distinctUntilChanged keeps an unchanged note from being emitted again on each
        // new Ready state.
        return mapNotNull {
            when {
                it !is State.Ready -> null
                it.rideStatus !is Cancelled || it.rideMode != RideMode.Active -> null
                else -> {
                    it.rideStatus.toCancellationNote(
                        it.rideData.publicTransportUri,
                        it.rideData.cancellationReasonTranslated
                    ).toOptional()
                }
            }
        }.distinctUntilChanged()
    }
