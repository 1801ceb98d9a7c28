/*
 * Contract for storing which payment method the user prefers; it returns nothing.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod

interface SavePreferredPaymentMethodAction {
    operator fun invoke(paymentMethod: PaymentMethod)
}
