/*
 * Narrows the user's payment methods down to cards and passes removal straight to the payment
 * action.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The credit card list: the user's stored cards, and removing one of them.
 */
class CreditCardListActions(
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
    private val removePaymentMethodAction: RemovePaymentMethodAction,
) {
    /**
     * Each emission of the stream is filtered again. Methods of other types never reach the list,
     * and an empty list is still emitted.
     */
    fun cards(): Observable<List<PaymentMethod>> = streamPaymentMethodsAction()
        .map { paymentMethods -> paymentMethods.filter { it.type == PaymentMethod.Type.CARD } }

    fun remove(card: PaymentMethod): Completable = removePaymentMethodAction(card)
}
