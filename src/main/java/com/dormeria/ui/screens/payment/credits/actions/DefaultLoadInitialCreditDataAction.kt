/*
 * Chooses the payment method credits are paid with: the preferred method among the user's methods,
 * else the first, else none.
 */
package com.dormeria.ui.screens.payment.credits.actions

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional
import javax.inject.Inject

internal class DefaultLoadInitialCreditDataAction @Inject constructor(
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : LoadInitialCreditDataAction {

    /**
     * The result is wrapped in Optional because a Single can't carry null. For example, methods
     * [A, B] with no preferred method give A, and an empty list gives none.
     */
    override fun invoke(): Single<Optional<PaymentMethod>> = getPaymentMethodsAction()
        .map { paymentMethods -> (findPreferredPaymentMethodAction(paymentMethods) ?: paymentMethods.firstOrNull()).toOptional() }
}
