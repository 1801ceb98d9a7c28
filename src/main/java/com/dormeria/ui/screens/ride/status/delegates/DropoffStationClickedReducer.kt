/*
 * Reducer for a dropoff-station click. Only in the Ready state does it pick the destination or the
 * dropoff location. If that location has a station, it emits a SendSignalAction carrying a
 * NavigateToStationDetailsSignal, and the state itself stays unchanged. In any other state the
 * click passes through with a null action.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.ui.screens.ride.status.delegates.ItineraryLocationsClickedDelegate.Change
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.State
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder.ChangesBuilder

internal class DropoffStationClickedReducer(
        private val changes: ChangesBuilder<State, Change, Action>
) : (State, Change.DropoffStationClicked) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.DropoffStationClicked): Effect<State, Action> =
            when (state) {
                is State.Ready -> {
                    // When the flag is false, a null dropoff throws IllegalStateException, so
                    // Ready data is expected to carry one in that case.
                    val location =
                            if (state.rideData.useDestinationInsteadOfDropoff) state.rideData.destination else checkNotNull(state.rideData.dropoff)
                    with(changes) {
                        // With no station, let yields null and the state is combined with no
                        // action. The final argument is true here, while the pickup reducer passes
                        // false.
                        state + location.station?.let { station ->
                            SendSignalAction(NavigateToStationDetailsSignal(
                                    station, R.string.ride_dropoff_station, location.time, true
                            ))
                        }
                    }
                }
                else -> Effect.WithAction(state, null)
            }
}
