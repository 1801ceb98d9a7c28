/*
 * Loads the enabled payment method types and the stored payment methods together, then builds the
 * list of methods a ride can be paid with and the preferred one among them. The zip needs both
 * sources to succeed and fails if either fails.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class DefaultLoadPaymentSetupAction @Inject constructor(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : LoadPaymentSetupAction {

    /**
     * Cash and service credits are made from their type alone, and stored methods of a type that
     * is not enabled are dropped. For example, types CASH and X, with stored methods of types X
     * and Y, give a cash method followed by the stored X method.
     */
    override fun invoke(): Single<PaymentSetup> =
        Singles.zip(getPaymentMethodTypesAction(), getPaymentMethodsAction()) { types, storedMethods ->
            val methods = types
                .filter { it == PaymentMethod.Type.CASH || it == PaymentMethod.Type.SERVICE_CREDITS }
                .map { PaymentMethod(it) } + storedMethods.filter { it.type in types }
            // The preferred method is searched for only within the built list.
            PaymentSetup(methods, findPreferredPaymentMethodAction(methods))
        }
}
