/*
 * Fills a generic workflow step layout with the failed payments primer: a title, a text and one
 * action button. The text starts as a version that names no amount. It is swapped for one with the
 * formatted outstanding sum once that lookup succeeds; on failure the first text stays. The button
 * either pops the back stack or navigates to the start destination.
 */
package com.dormeria.feature.failedpayment.primer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dormeria.R
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import kotlinx.coroutines.launch

/**
 * Tells the user that payments failed and how much is outstanding.
 */
class FailedPaymentsPrimerFragment : Fragment(R.layout.fragment_workflow_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.workflow_step_title).setText(R.string.failed_payments_primer_title)
        val text = view.findViewById<TextView>(R.id.workflow_step_text)
        text.setText(R.string.failed_payments_primer_text_unknown)
        view.findViewById<Button>(R.id.workflow_step_action).apply {
            setText(R.string.failed_payments_primer_action)
            visibility = View.VISIBLE
            setOnClickListener {
                // Opened from ride creation it goes back there, else the start-up workflow goes on.
                if (parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack()
                } else {
                    (requireActivity() as Navigator).navigate(Destination.Start)
                }
            }
        }

        // Tied to the view lifecycle, so the lookup is cancelled when the view is destroyed and
        // the text is never set on a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = PaymentActionsComponent.instance.getOutstandingMoneyAmountAction()()
            if (result is GetOutstandingMoneyAmountAction.Result.Success) {
                val amount = PaymentActionsComponent.instance.formatMoneyAction()(result.amount)
                text.text = getString(R.string.failed_payments_primer_text, amount)
            }
        }
    }
}
