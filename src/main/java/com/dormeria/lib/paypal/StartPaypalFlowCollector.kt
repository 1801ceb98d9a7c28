package com.dormeria.lib.paypal

import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import com.dormeria.textref.TextRef
import kotlinx.coroutines.flow.FlowCollector

internal class StartPaypalFlowCollector<T>(
    private val collector: FlowCollector<Change.Error>,
    private val action: StartPaypalFlowAction,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This collector only accepts StartPaypalFlow actions. Any other value throws
        // ClassCastException.
        value as Action.StartPaypalFlow

        val res = action(value.hostActivity, value.clientToken)

        // Only a failed start produces a Change; Started emits nothing downstream.
        when (res) {
            StartPaypalFlowAction.Result.Started -> null
            StartPaypalFlowAction.Result.Error -> {
                Change.Error(
                    TextRef.stringRes(R.string.paypal_setup_error),
                )
            }
        }?.let { collector.emit(it) }
    }
}
