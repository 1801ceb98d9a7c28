/*
 * Provides CreditCardListActions from the stream and remove payment actions. It is unscoped, so
 * each injection gets a new instance.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import dagger.Module
import dagger.Provides

@Module
class CreditCardListModule {
    @Provides
    internal fun providesCreditCardListActions(
        streamPaymentMethodsAction: StreamPaymentMethodsAction,
        removePaymentMethodAction: RemovePaymentMethodAction,
    ): CreditCardListActions = CreditCardListActions(streamPaymentMethodsAction, removePaymentMethodAction)
}
