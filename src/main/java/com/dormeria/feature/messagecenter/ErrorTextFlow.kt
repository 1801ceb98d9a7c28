/*
 * Adapts a ViewState flow into a flow of its error texts, collecting the source again on every
 * collect.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.textref.TextRef

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorTextFlow(
    private val source: Flow<ViewState>
) : Flow<TextRef> {
    override suspend fun collect(collector: FlowCollector<TextRef>) {
        source.collect(
            ErrorTextCollector(collector)
        )
    }
}
