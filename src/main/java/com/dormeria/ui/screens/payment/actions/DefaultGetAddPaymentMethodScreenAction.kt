/*
 * Picks the add-payment-method screen from the provider's enabled method types.
 */
package com.dormeria.ui.screens.payment.actions

import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Maybe
import javax.inject.Inject

internal class DefaultGetAddPaymentMethodScreenAction @Inject constructor(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
) : GetAddPaymentMethodScreenAction {

    /**
     * Order follows the provider's list, not storedTypes. For example, types [PAYPAL, CARD] give
     * PAYPAL, and a list with none of the three gives empty.
     */
    override fun invoke(): Maybe<PaymentMethod.Type> = getPaymentMethodTypesAction()
        .flatMapMaybe { types ->
            types.firstOrNull { it in storedTypes }?.let { Maybe.just(it) } ?: Maybe.empty()
        }

    private val storedTypes = setOf(PaymentMethod.Type.CARD, PaymentMethod.Type.SEPA_DEBIT, PaymentMethod.Type.PAYPAL)
}
