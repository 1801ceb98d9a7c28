/*
 * Reducer for a confirm-time change. When a ready state is on the time step, it stores the booking
 * time marked as confirmed.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.confirmed

import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class DefaultTimeSelectionConfirmTime(
  private val changes: PrimeBuilder.ChangesBuilder<State, DefaultTimeSelectionDelegate.Change, DefaultTimeSelectionDelegate.Action>
) {

  operator fun invoke(
    state: State,
    change: DefaultTimeSelectionDelegate.Change.ConfirmTime
  ): Effect<State, DefaultTimeSelectionDelegate.Action> = with(changes) {
    // Both else branches route to unexpected, so this change is valid only while the time step is
    // shown; any other state or step is reported rather than applied.
    when (state) {
      is State.Ready -> when (val step = state.step) {
        is Step.Time -> {
          state.copy(step = step.copy(bookingTime = change.bookingTime.confirmed())).only
        }
        else -> state.unexpected(change)
      }
      else -> state.unexpected(change)
    }
  }
}
