/*
 * Picks the display text for a payment method as a TextRef; the when has no else, so a new
 * PaymentMethod.Type will not compile until it gets a string resource here.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.R
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.textref.textRef
import javax.inject.Inject

/**
 * A stored method shows its own description; otherwise the name of its type.
 */
internal class DefaultFormatPaymentMethodAction @Inject constructor() : FormatPaymentMethodAction {

    /**
     * Only a null description falls back to the type's string resource.
     */
    override fun invoke(paymentMethod: PaymentMethod): TextRef = paymentMethod.description?.textRef
        ?: TextRef.stringRes(
            when (paymentMethod.type) {
                PaymentMethod.Type.CASH -> R.string.payment_method_cash
                PaymentMethod.Type.SERVICE_CREDITS -> R.string.payment_method_service_credits
                PaymentMethod.Type.CARD -> R.string.payment_method_card
                PaymentMethod.Type.SEPA_DEBIT -> R.string.payment_method_sepa_debit
                PaymentMethod.Type.PAYPAL -> R.string.payment_method_paypal
            }
        )
}
