/*
 * Tracks the user's location inside the ride-creation state and exposes it as a stream. A prime
 * registered on the composite knot turns each value from getUserLocationAction into a
 * LocationUpdate change. The reducer writes that point into userLocationData in both Starting and
 * Ready states. userLocation then reads it back from the knot state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.location.actions.GetUserLocationAction

import de.halfbit.knot.CompositeKnot

import io.reactivex.Observable

import javax.inject.Inject

import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

@RideCreationScope
class DefaultUserLocationDelegate @Inject constructor(
  knot: CompositeKnot<State>,
  private val getUserLocationAction: GetUserLocationAction
) : UserLocationDelegate, PrimeRegistrar<State> {

  private sealed class Change {
    data class LocationUpdate(val point: Point?) : Change()
  }

  /**
   * Wraps the possibly null point in an Optional and drops repeats, so subscribers see only actual
   * changes, including moves to and from no location.
   */
  override val userLocation: Observable<Optional<Point>> = knot.state
    .map { optionalOf(it.userLocationData.point) }
    .distinctUntilChanged()

  override fun registerPrime(knot: CompositeKnot<State>) {
    knot.registerPrime<Change, Action> {
      events {
        source {
          getUserLocationAction()
            .toObservable()
            .map<Change> { Change.LocationUpdate(it.value) }
        }
      }

      changes {
        // The when is needed because copy is declared separately on each State subtype, even
        // though both branches do the same thing.
        reduce<Change.LocationUpdate> { change ->
          when (this) {
            is State.Starting -> copy(userLocationData = userLocationData.copy(point = change.point))
            is State.Ready -> copy(userLocationData = userLocationData.copy(point = change.point))
          }.only
        }
      }
    }
  }
}
