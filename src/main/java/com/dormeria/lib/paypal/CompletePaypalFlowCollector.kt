/*
 * Maps each result of completing the PayPal flow to a Change and forwards it to the wrapped
 * collector. Success becomes CompletedPaypalFlow, carrying the secure element and nonce as
 * AddPaypalMethodData. User cancellation and failure both become Change.Error, each with its own
 * message, and a missing browser result forwards nothing.
 */
package com.dormeria.lib.paypal

import com.dormeria.domain.payment.actions.CompletePaypalFlowAction
import com.dormeria.textref.TextRef
import kotlinx.coroutines.flow.FlowCollector

internal class CompletePaypalFlowCollector(
    private val collector: FlowCollector<Change>,
) : FlowCollector<CompletePaypalFlowAction.Result> {
    override suspend fun emit(value: CompletePaypalFlowAction.Result) {
        when (value) {
            // A null result skips the forwarding call below, so downstream sees no Change.
            CompletePaypalFlowAction.Result.NoBrowserResult -> null
            CompletePaypalFlowAction.Result.Completing -> {
                Change.CompletingPaypalFlow
            }
            is CompletePaypalFlowAction.Result.Success -> {
                Change.CompletedPaypalFlow(
                    AddPaypalMethodData(
                        value.secureElement,
                        value.nonce,
                    ),
                )
            }
            // Cancellation is reported as an error, but with a separate message from a failure.
            CompletePaypalFlowAction.Result.UserCancelled -> {
                Change.Error(
                    TextRef.stringRes(R.string.paypal_setup_cancelled),
                )
            }
            CompletePaypalFlowAction.Result.Error -> {
                Change.Error(
                    TextRef.stringRes(R.string.paypal_setup_error),
                )
            }
        }?.let { collector.emit(it) }
    }
}
