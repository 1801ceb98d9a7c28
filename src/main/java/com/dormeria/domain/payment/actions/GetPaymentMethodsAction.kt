package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single

/**
 * The payment methods the user stored (cards, SEPA direct debits, PayPal), fresh from the server.
 */
interface GetPaymentMethodsAction {
    operator fun invoke(): Single<List<PaymentMethod>>
}
