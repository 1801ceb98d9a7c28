package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod

/**
 * The payment method the user chose last, if it is one of [paymentMethods]; else null.
 */
interface FindPreferredPaymentMethodAction {
    operator fun invoke(paymentMethods: List<PaymentMethod>): PaymentMethod?
}
