/*
 * Reduces a successful ride cancellation. In the Starting state it keeps the state and emits
 * NavigateBack. In the Ready state it stays on screen and only rewinds the step. Inside the
 * builder scope, + attaches an action and .only emits the state with none.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.previous
import com.dormeria.feature.ride.creation.utils.unconfirmAll
import com.dormeria.feature.ride.creation.viewmodel.Action
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class CancelRideReducer(
    private val builder: PrimeBuilder.ChangesBuilder<State, DefaultCancelRideDelegate.Change, Action>,
) : (State, DefaultCancelRideDelegate.Change.CancelRide.Success) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: DefaultCancelRideDelegate.Change.CancelRide.Success,
    ): Effect<State, Action> = with(builder) {
        when (state) {
            is State.Starting -> state + Action.NavigateBack
            is State.Ready -> {
                // The step goes back one step when previous returns one. When it returns null, the
                // current step stays and is unconfirmed instead.
                state.copy(
                    step = state.step.previous() ?: state.step.unconfirmAll(),
                ).only
            }
        }
    }
}
