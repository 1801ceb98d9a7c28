/*
 * Derives a ViewState flow from a State flow; each collect collects the source again and maps
 * values through StateMapCollector.
 */
package com.dormeria.feature.messagecenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateMapFlow(
    private val source: Flow<State>,
    private val model: MessageCenterViewModel
) : Flow<ViewState> {
    override suspend fun collect(collector: FlowCollector<ViewState>) {
        source.collect(
            StateMapCollector(collector, model)
        )
    }
}
