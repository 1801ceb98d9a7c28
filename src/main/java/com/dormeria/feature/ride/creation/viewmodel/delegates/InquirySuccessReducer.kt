/*
 * Applies an InquirySuccess to a Ready state. It shows any assistance text the inquiry returned,
 * then advances to the next step when the result still matches the current step. Otherwise it
 * unconfirms the current step, so the user confirms it again.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.unconfirmCurrent
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate.Change

import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class InquirySuccessReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
    private val delegate: DefaultVerificationDelegate,
) : (State, Change.InquirySuccess) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.InquirySuccess): Effect<State, Action> = with(changes) {
        when (state) {
            is State.Starting -> state.unexpected(change)
            is State.Ready -> {
                // Assistance is shown even though the inquiry succeeded.
                change.result.assistance?.let { with(delegate) { snackbarEventQueue.accept(it.toTextRef()) } }

                // Returns null, and so falls back to unconfirmCurrent, when the request's kind or
                // values no longer match the step, or when a destination result has no
                // constraints.
                val step = delegate.promoteIfMatching(
                    state.step,
                    change.request,
                    change.result.area,
                    userLocation = state.userLocationData.point,
                    change.result.constraints,
                ) ?: state.step.unconfirmCurrent()

                state.copy(step = step).only
            }
        }
    }
}
