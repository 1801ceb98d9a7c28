/*
 * Moves a booking into ConfirmingBooking when a create-booking request succeeds, but only while
 * the state is still Ready on a Booking step whose operation is Booking.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.updateBookingOperation
import com.dormeria.feature.ride.creation.viewmodel.Action
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class ConfirmBookingReducer(
    private val builder: PrimeBuilder.ChangesBuilder<State, DefaultBookingDelegate.Change, Action>,
) : (State, DefaultBookingDelegate.Change.CreateBooking.Success) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: DefaultBookingDelegate.Change.CreateBooking.Success,
    ): Effect<State, Action> {
        // A success that arrives after the step or operation has changed, for example after
        // leaving the Booking step, fails this check.
        if (state !is State.Ready ||
            (state.step as? Step.Booking)?.info?.bookingOperation !is BookingOperation.Booking
        ) {
            // Such a stale success returns the state unchanged.
            return Effect.WithAction(state)
        }

        return with(builder) {
            // .only emits the updated state without any action.
            state.updateBookingOperation(BookingOperation.ConfirmingBooking).only
        }
    }
}
