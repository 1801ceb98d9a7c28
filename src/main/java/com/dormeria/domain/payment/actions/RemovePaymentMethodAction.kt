package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Completable

/**
 * Deletes a stored payment method on the server; the payment method streams then load again.
 */
interface RemovePaymentMethodAction {
    operator fun invoke(paymentMethod: PaymentMethod): Completable
}
