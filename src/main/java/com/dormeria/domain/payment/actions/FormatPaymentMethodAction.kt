/*
 * Turns a payment method into display text; bound to DefaultFormatPaymentMethodAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

interface FormatPaymentMethodAction {
    operator fun invoke(paymentMethod: PaymentMethod): TextRef
}
