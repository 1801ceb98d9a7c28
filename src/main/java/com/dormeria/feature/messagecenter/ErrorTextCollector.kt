/*
 * Forwards only the non-null error text of each ViewState downstream; states without an error emit
 * nothing.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.textref.TextRef

import kotlinx.coroutines.flow.FlowCollector

class ErrorTextCollector(
    private val downstream: FlowCollector<TextRef>
) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        value.errorText?.let {
            downstream.emit(it)
        }
    }
}
