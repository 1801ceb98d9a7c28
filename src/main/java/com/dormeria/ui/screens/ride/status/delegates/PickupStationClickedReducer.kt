/*
 * Reducer for a pickup-station click, built like the dropoff reducer. Only in Ready does it choose
 * the origin or the pickup location and send a station-details signal when that location has a
 * station. It never changes the state, and in any other state it returns the state with a null
 * action.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.ui.screens.ride.status.delegates.ItineraryLocationsClickedDelegate.Change
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.State
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder.ChangesBuilder

internal class PickupStationClickedReducer(
        private val changes: ChangesBuilder<State, Change, Action>
) : (State, Change.PickupStationClicked) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.PickupStationClicked): Effect<State, Action> =
            when (state) {
                is State.Ready -> {
                    // When useOriginInsteadOfPickup is false, a null pickup fails checkNotNull
                    // with IllegalStateException.
                    val location =
                            if (state.rideData.useOriginInsteadOfPickup) state.rideData.origin else checkNotNull(state.rideData.pickup)
                    with(changes) {
                        // A location without a station leads to no action. The signal uses the
                        // pickup title resource and the final argument false, where the dropoff
                        // reducer passes true.
                        state + location.station?.let { station ->
                            SendSignalAction(NavigateToStationDetailsSignal(
                                    station, R.string.ride_pickup_station, location.time, false
                            ))
                        }
                    }
                }
                else -> Effect.WithAction(state, null)
            }
}
