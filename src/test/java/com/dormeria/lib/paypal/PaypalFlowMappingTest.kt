/*
 * Checks how the PayPal setup flows turn action results into Change values.
 * CompletePaypalFlowMappedFlow maps a stream of browser results, and StartPaypalFlowMappedFlow
 * runs the start action for each StartPaypalFlow action. Robolectric provides the FragmentActivity
 * the start action needs.
 */
package com.dormeria.lib.paypal

import androidx.fragment.app.FragmentActivity
import com.dormeria.domain.payment.actions.CompletePaypalFlowAction
import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import com.dormeria.textref.TextRef
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaypalFlowMappingTest {

    @Test
    fun `browser results become setup changes`() {
        val results = flowOf(
            CompletePaypalFlowAction.Result.NoBrowserResult,
            CompletePaypalFlowAction.Result.Completing,
            CompletePaypalFlowAction.Result.Success("secure", "nonce"),
            CompletePaypalFlowAction.Result.UserCancelled,
            CompletePaypalFlowAction.Result.Error,
        )
        // Five results go in and four changes come out: NoBrowserResult yields nothing. Cancel and
        // error both become Change.Error, each with its own string. Success passes its two strings
        // into AddPaypalMethodData in the same order.
        assertEquals(
            listOf(
                Change.CompletingPaypalFlow,
                Change.CompletedPaypalFlow(AddPaypalMethodData("secure", "nonce")),
                Change.Error(TextRef.stringRes(R.string.paypal_setup_cancelled)),
                Change.Error(TextRef.stringRes(R.string.paypal_setup_error)),
            ),
            runBlocking { CompletePaypalFlowMappedFlow(results).toList() },
        )
    }

    @Test
    fun `only a start that fails becomes an error`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // Stubs the start action so it returns the given result whatever activity or token it
        // gets. Then it feeds one StartPaypalFlow action through the mapped flow and collects
        // every change.
        fun changes(result: StartPaypalFlowAction.Result) = runBlocking {
            val action = object : StartPaypalFlowAction {
                override fun invoke(hostActivity: FragmentActivity, clientToken: String) = result
            }
            StartPaypalFlowMappedFlow(flowOf(Action.StartPaypalFlow(activity, "token")), action).toList()
        }
        // A successful start emits no change at all.
        assertEquals(emptyList<Change>(), changes(StartPaypalFlowAction.Result.Started))
        assertEquals(listOf(Change.Error(TextRef.stringRes(R.string.paypal_setup_error))), changes(StartPaypalFlowAction.Result.Error))
    }
}
