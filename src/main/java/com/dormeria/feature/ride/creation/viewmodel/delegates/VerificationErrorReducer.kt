/*
 * Applies a VerificationError to a Ready state. It posts the error message to the snackbar queue
 * and unconfirms the values tied to the step named in the error. Starting states are treated as
 * unexpected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.unconfirmAll
import com.dormeria.feature.ride.creation.utils.unconfirmDestination
import com.dormeria.feature.ride.creation.utils.unconfirmLocations
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate.Change

import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class VerificationErrorReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
    private val delegate: DefaultVerificationDelegate,
) : (State, Change.VerificationError) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.VerificationError): Effect<State, Action> = with(changes) {
        when (state) {
            is State.Starting -> state.unexpected(change)
            is State.Ready -> {
                delegate.snackbarEventQueue.accept(change.message)

                // The choice follows change.invalidStep, not the current step's type. A TIME error
                // unconfirms everything and an ORIGIN error unconfirms the locations. DESTINATION,
                // OPTIONS and BOOKING errors unconfirm only the destination.
                val step = when (change.invalidStep) {
                    Step.Type.TIME -> state.step.unconfirmAll()
                    Step.Type.ORIGIN -> state.step.unconfirmLocations()
                    Step.Type.DESTINATION -> state.step.unconfirmDestination()
                    Step.Type.OPTIONS -> state.step.unconfirmDestination()
                    Step.Type.BOOKING -> state.step.unconfirmDestination()
                }

                // Only the step is replaced; the rest of the Ready state is copied unchanged and
                // no Action is emitted.
                state.copy(step = step).only
            }
        }
    }
}
