/*
 * Emits the payment method list on subscribe and again on each refresh(), reloading through
 * GetPaymentMethodsAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DefaultStreamPaymentMethodsAction @Inject constructor(
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
) : StreamPaymentMethodsAction {

    private val refreshes = PublishSubject.create<Unit>()

    /**
     * switchMap drops a load still running when a newer refresh arrives; a failed load emits
     * nothing and the stream stays open.
     */
    override fun invoke(): Observable<List<PaymentMethod>> = refreshes
        .startWith(Unit)
        .switchMapMaybe { getPaymentMethodsAction().toMaybe().onErrorComplete() }

    override fun refresh() = refreshes.onNext(Unit)
}
