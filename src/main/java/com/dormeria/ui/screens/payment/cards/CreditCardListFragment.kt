/*
 * Shows the stored cards and rebuilds one remove button per card each time the card stream emits.
 */
package com.dormeria.ui.screens.payment.cards

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.utils.binding.bind

/**
 * The user's stored cards, each with a button that removes it.
 */
class CreditCardListFragment : Fragment(R.layout.fragment_workflow_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both come from PaymentActionsComponent.instance, which must be set before this view is
        // created.
        val actions = PaymentActionsComponent.instance.creditCardListActions()
        val formatPaymentMethod = PaymentActionsComponent.instance.formatPaymentMethodAction()
        view.findViewById<TextView>(R.id.workflow_step_title).setText(R.string.payment_methods_title)
        val text = view.findViewById<TextView>(R.id.workflow_step_text)
        val rows = view.findViewById<LinearLayout>(R.id.workflow_step_options)
        bind(actions.cards()) { cards ->
            text.setText(if (cards.isEmpty()) R.string.payment_methods_none else R.string.payment_methods_cards)
            // Old buttons are removed first, so each emission replaces the rows instead of adding
            // to them.
            rows.removeAllViews()
            cards.forEach { card ->
                rows.addView(Button(requireContext()).apply {
                    this.text = getString(R.string.payment_methods_remove, formatPaymentMethod(card).resolve(context))
                    // A failed removal is swallowed and shows nothing; the rows change only when
                    // cards() emits again.
                    setOnClickListener { actions.remove(card).onErrorComplete().subscribe() }
                })
            }
        }
    }
}
