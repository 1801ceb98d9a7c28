/*
 * Maps a creation state to the note for a cancelled booking offer, wrapped in Optional, using the
 * offer status, public transport link and translated reason from the ride data. Every other state
 * yields null.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

// Returns null when the state carries no cancelled booking offer.
class CancellationNoteMapper : (Any) -> Optional<CancellationNote>? {
    /**
     * The input is cast with as, so any value that is not a State throws ClassCastException before
     * the checks run. The checks require Ready, then the Booking step, then ride data whose status
     * is Cancelled.
     */
    override fun invoke(value: Any): Optional<CancellationNote>? {
        val state = value as State
        return when {
            // Past this guard, offerStatus is Cancelled.
            state !is State.Ready ||
                    state.step !is Step.Booking ||
                    state.step.info?.rideData?.offerStatus !is OfferStatus.Cancelled -> null

            else -> state.step.info.rideData.offerStatus.toCancellationNote(
                publicTransportUri = state.step.info.rideData.publicTransportUri,
                cancellationReasonTranslated = state.step.info.rideData.cancellationReasonTranslated,
            ).toOptional()
        }
    }
}
