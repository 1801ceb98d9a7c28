package com.dormeria.ui.screens.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Maybe

/**
 * Which add-payment-method screen to open: the first card, SEPA or PayPal type the provider
 * enables; empty when it enables none.
 */
interface GetAddPaymentMethodScreenAction {
    operator fun invoke(): Maybe<PaymentMethod.Type>
}
