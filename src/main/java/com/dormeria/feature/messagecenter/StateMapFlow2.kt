package com.dormeria.feature.messagecenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateMapFlow2(
    private val source: Flow<State>,
    private val model: MessageCenterViewModel
) : Flow<ViewState> {
    /**
     * Each collector triggers its own collection of source; nothing is shared.
     */
    override suspend fun collect(collector: FlowCollector<ViewState>) {
        source.collect(
            StateMapCollector2(collector, model)
        )
    }
}
