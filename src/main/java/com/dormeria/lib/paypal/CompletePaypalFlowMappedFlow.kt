/*
 * Wraps a flow of completion results so that collecting it yields Changes, each mapped by
 * CompletePaypalFlowCollector as it arrives.
 */
package com.dormeria.lib.paypal

import com.dormeria.domain.payment.actions.CompletePaypalFlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompletePaypalFlowMappedFlow(
    private val flow: Flow<CompletePaypalFlowAction.Result>,
) : Flow<Change> {
    override suspend fun collect(collector: FlowCollector<Change>) {
        flow.collect(CompletePaypalFlowCollector(collector))
    }
}
