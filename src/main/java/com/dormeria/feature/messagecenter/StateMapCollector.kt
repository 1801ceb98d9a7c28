/*
 * Turns State emissions into ViewState by passing the conversion to MessageCenterViewModel.
 */
package com.dormeria.feature.messagecenter

import kotlinx.coroutines.flow.FlowCollector

class StateMapCollector(
    private val downstream: FlowCollector<ViewState>,
    private val model: MessageCenterViewModel
) : FlowCollector<State> {
    /**
     * Runs toViewState once per emission.
     */
    override suspend fun emit(value: State) {
        // Each emission suspends until downstream handles it, which pauses the upstream.
        downstream.emit(
            model.toViewState(value)
        )
    }
}
