package com.dormeria.feature.messagecenter

import kotlinx.coroutines.flow.FlowCollector

class StateMapCollector<T>(
    private val downstream: FlowCollector<ViewState>,
    private val model: MessageCenterViewModel
) : FlowCollector<T> {
    /**
     * Each value must be a State; toViewState runs once per emission.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            model.toViewState(value as State)
        )
    }
}
