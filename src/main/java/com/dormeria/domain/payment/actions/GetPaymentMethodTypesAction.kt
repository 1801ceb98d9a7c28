package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single

/**
 * The payment method types the provider enables, in the order of [PaymentMethod.Type].
 */
interface GetPaymentMethodTypesAction {
    operator fun invoke(): Single<List<PaymentMethod.Type>>
}
