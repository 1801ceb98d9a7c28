/*
 * Turns a flow of StartPaypalFlow actions into a flow of errors. Each collection runs the start
 * action for every upstream value and passes on only failures.
 */
package com.dormeria.lib.paypal

import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartPaypalFlowMappedFlow(
    private val flow: Flow<Action.StartPaypalFlow>,
    private val action: StartPaypalFlowAction,
) : Flow<Change.Error> {
    override suspend fun collect(collector: FlowCollector<Change.Error>) {
        flow.collect(StartPaypalFlowCollector(collector, action))
    }
}
