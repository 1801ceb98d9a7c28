/*
 * For each StartPaypalFlow action, runs the start action with the host activity and client token.
 * It forwards a Change.Error only when starting fails, and a successful start emits nothing.
 */
package com.dormeria.lib.paypal

import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import com.dormeria.textref.TextRef
import kotlinx.coroutines.flow.FlowCollector

internal class StartPaypalFlowCollector(
    private val collector: FlowCollector<Change.Error>,
    private val action: StartPaypalFlowAction,
) : FlowCollector<Action.StartPaypalFlow> {
    override suspend fun emit(value: Action.StartPaypalFlow) {
        // The action runs inside emit, once per upstream value, on the collecting coroutine.
        when (action(value.hostActivity, value.clientToken)) {
            StartPaypalFlowAction.Result.Started -> null
            StartPaypalFlowAction.Result.Error -> {
                Change.Error(
                    TextRef.stringRes(R.string.paypal_setup_error),
                )
            }
        }?.let { collector.emit(it) }
    }
}
