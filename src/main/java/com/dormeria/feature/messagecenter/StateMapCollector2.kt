package com.dormeria.feature.messagecenter

import kotlinx.coroutines.flow.FlowCollector

class StateMapCollector2<T>(
    private val downstream: FlowCollector<ViewState>,
    private val model: MessageCenterViewModel
) : FlowCollector<T> {
    /**
     * Casts each value to State, failing with ClassCastException otherwise.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            model.toViewState(value as State)
        )
    }
}
