/*
 * Reducer for a resolved reverse-geocoding result that merges the resolved address into the
 * current step of a ready ride-creation state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.Action

import de.halfbit.knot.PrimeBuilder

internal class DefaultReverseGeocodingLocationResolved(
  private val changes: PrimeBuilder.ChangesBuilder<State, DefaultReverseGeocodingDelegate.Change, Action>
) {

  operator fun invoke(
    state: State,
    change: DefaultReverseGeocodingDelegate.Change.LocationResolved
  ) = with(changes) {
    // A Starting state has no step to update, so the change is dropped and the state is returned
    // without effects.
    when (state) {
      is State.Starting -> state.only
      is State.Ready -> state.copy(step = state.step.updateWithMatchingAddress(change.address)).only
    }
  }
}
