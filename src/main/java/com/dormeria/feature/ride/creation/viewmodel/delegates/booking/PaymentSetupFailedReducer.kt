package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.Action
import de.halfbit.knot.Effect

internal object PaymentSetupFailedReducer : (State, PaymentSelectionChange.PaymentSetupFailed) -> Effect<State, Action> {
    override fun invoke(state: State, change: PaymentSelectionChange.PaymentSetupFailed): Effect<State, Action> = when {
        // A failure during the Booking step is kept as the payment selection, which shows the
        // user message. In any other state it is ignored.
        state is State.Ready && state.step is Step.Booking ->
            Effect.WithAction(state.updateBookingInfo { copy(paymentSelection = PaymentSelection.Failed(change.userMessage)) })

        else -> Effect.WithAction(state)
    }
}
