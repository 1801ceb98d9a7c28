package com.dormeria.lib.paypal

import androidx.fragment.app.FragmentActivity
import com.dormeria.domain.payment.actions.CompletePaypalFlowAction
import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import com.dormeria.lib.knot.flowSource
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * Setting up PayPal: [completing] while the browser's answer is turned into a payment method,
 * then [paypalMethod] holds it, or [errorMessage] tells why there is none.
 */
internal data class State(
    val completing: Boolean = false,
    val paypalMethod: AddPaypalMethodData? = null,
    val errorMessage: TextRef? = null,
)

internal sealed class Change {
    data class StartPaypalFlow(val hostActivity: FragmentActivity, val clientToken: String) : Change()
    object CompletingPaypalFlow : Change()
    data class CompletedPaypalFlow(val data: AddPaypalMethodData) : Change()
    data class Error(val message: TextRef) : Change()
}

internal sealed class Action {
    data class StartPaypalFlow(val hostActivity: FragmentActivity, val clientToken: String) : Action()
}

internal fun paypalSetupKnot(
    startPaypalFlowAction: StartPaypalFlowAction,
    completePaypalFlowAction: CompletePaypalFlowAction,
): Knot<State, Change> = knot<State, Change, Action> {
    state { initial = State() }
    changes {
        reduce { change ->
            when (change) {
                is Change.StartPaypalFlow ->
                    copy(errorMessage = null) + Action.StartPaypalFlow(change.hostActivity, change.clientToken)
                Change.CompletingPaypalFlow -> copy(completing = true, errorMessage = null).only
                is Change.CompletedPaypalFlow -> copy(completing = false, paypalMethod = change.data).only
                is Change.Error -> copy(completing = false, errorMessage = change.message).only
            }
        }
    }
    actions {
        perform<Action.StartPaypalFlow> {
            StartPaypalFlowMappedFlow(asFlow(), startPaypalFlowAction).asObservable()
        }
    }
    events {
        flowSource { CompletePaypalFlowMappedFlow(completePaypalFlowAction()) }
    }
}
