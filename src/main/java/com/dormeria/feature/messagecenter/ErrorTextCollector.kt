package com.dormeria.feature.messagecenter

import com.dormeria.textref.TextRef

import kotlinx.coroutines.flow.FlowCollector

class ErrorTextCollector<T>(
    private val downstream: FlowCollector<TextRef>
) : FlowCollector<T> {
    /**
     * States with null errorText emit nothing, so only present errors pass downstream.
     */
    override suspend fun emit(value: T) {
        (value as ViewState).errorText?.let {
            downstream.emit(it)
        }
    }
}
