/*
 * Applies an InquiryFailure to the state. In a Ready state it posts a snackbar message, built from
 * the assistance text or else a generic error. It then unconfirms part of the current step and
 * returns the new state with no action. A Starting state is treated as unexpected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.unconfirmAll
import com.dormeria.feature.ride.creation.utils.unconfirmDestination
import com.dormeria.feature.ride.creation.utils.unconfirmLocations
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate.Change
import com.dormeria.textref.TextRef

import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class InquiryFailureReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
    private val delegate: DefaultVerificationDelegate,
) : (State, Change.InquiryFailure) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.InquiryFailure): Effect<State, Action> = with(changes) {
        when (state) {
            is State.Starting -> state.unexpected(change)
            is State.Ready -> {
                // With assistance the message comes from the delegate's toTextRef, so it includes
                // title, text and any url.
                val message = change.assistance?.let { with(delegate) { it.toTextRef() } }
                    ?: TextRef.stringRes(R.string.common_error_generic)
                delegate.snackbarEventQueue.accept(message)

                // The choice follows the current step's type, not the request. TIME unconfirms all
                // values, ORIGIN the locations, and DESTINATION only the destination. An inquiry
                // is not expected to fail at OPTIONS or BOOKING.
                val step = when (state.step.type) {
                    Step.Type.TIME -> state.step.unconfirmAll()
                    Step.Type.ORIGIN -> state.step.unconfirmLocations()
                    Step.Type.DESTINATION -> state.step.unconfirmDestination()
                    Step.Type.OPTIONS, Step.Type.BOOKING -> state.unexpected(change)
                }

                // The updated step is returned as an Effect without any Action.
                state.copy(step = step).only
            }
        }
    }
}
