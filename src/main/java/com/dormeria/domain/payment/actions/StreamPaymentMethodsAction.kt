package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Observable

/**
 * The user's stored payment methods: loaded on subscription and again after each [refresh]; a
 * failed load is skipped.
 */
interface StreamPaymentMethodsAction {
    operator fun invoke(): Observable<List<PaymentMethod>>

    fun refresh()
}
