/*
 * Decides whether to remind the user about a payment method. It loads the payment setup and
 * reports true when that setup has no preferred method. It constructs
 * DefaultLoadPaymentSetupAction itself from the same three actions, so the reminder follows that
 * implementation's rules even if another LoadPaymentSetupAction is bound.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction
import io.reactivex.Single
import javax.inject.Inject

class DefaultShouldShowPaymentMethodReminderAction @Inject constructor(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : ShouldShowPaymentMethodReminderAction {

    /**
     * A failure to load the setup reaches the subscriber as an error, not as true or false.
     */
    override fun invoke(): Single<Boolean> =
        DefaultLoadPaymentSetupAction(getPaymentMethodTypesAction, getPaymentMethodsAction, findPreferredPaymentMethodAction)()
            .map { it.preferred == null }
}
