/*
 * Tells Dagger which Default implementation backs each payment action interface; as abstract
 * @Binds methods these create nothing themselves, and Dagger builds each implementation through
 * its @Inject constructor.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.feature.failedpayment.action.DefaultGetOutstandingMoneyAmountAction
import com.dormeria.feature.failedpayment.action.DefaultGetRidesWithFailedPaymentsAction
import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction
import com.dormeria.ui.screens.payment.actions.DefaultGetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.credits.actions.DefaultLoadInitialCreditDataAction
import com.dormeria.ui.screens.payment.credits.actions.LoadInitialCreditDataAction
import dagger.Binds
import dagger.Module

@Module
internal abstract class PaymentActionsModule {
    /**
     * Injected into DefaultPurchaseServiceCreditsAction and not exposed on
     * PaymentActionsComponent.
     */
    @Binds
    abstract fun purchaseAction(action: DefaultPurchaseAction): PurchaseAction

    @Binds
    abstract fun purchaseBookingAction(action: DefaultPurchaseBookingAction): PurchaseBookingAction

    @Binds
    abstract fun purchaseServiceCreditsAction(action: DefaultPurchaseServiceCreditsAction): PurchaseServiceCreditsAction

    @Binds
    abstract fun getPaymentMethodTypesAction(action: DefaultGetPaymentMethodTypesAction): GetPaymentMethodTypesAction

    @Binds
    abstract fun getPaymentMethodsAction(action: DefaultGetPaymentMethodsAction): GetPaymentMethodsAction

    @Binds
    abstract fun streamPaymentMethodsAction(action: DefaultStreamPaymentMethodsAction): StreamPaymentMethodsAction

    /**
     * Depends on the stream binding above to refresh the list after a delete.
     */
    @Binds
    abstract fun removePaymentMethodAction(action: DefaultRemovePaymentMethodAction): RemovePaymentMethodAction

    /**
     * Find reads the type name and id that save below writes under the same two preference keys.
     */
    @Binds
    abstract fun findPreferredPaymentMethodAction(action: DefaultFindPreferredPaymentMethodAction): FindPreferredPaymentMethodAction

    @Binds
    abstract fun savePreferredPaymentMethodAction(action: DefaultSavePreferredPaymentMethodAction): SavePreferredPaymentMethodAction

    @Binds
    abstract fun formatPaymentMethodAction(action: DefaultFormatPaymentMethodAction): FormatPaymentMethodAction

    /**
     * DefaultFormatMoneyAction has no dependencies and no scope, so Dagger builds a new instance
     * for each injection.
     */
    @Binds
    abstract fun formatMoneyAction(action: DefaultFormatMoneyAction): FormatMoneyAction

    /**
     * These four come from the failed-payment and payment-screen packages; only
     * GetOutstandingMoneyAmountAction among them is exposed on PaymentActionsComponent.
     */
    @Binds
    abstract fun getRidesWithFailedPaymentsAction(action: DefaultGetRidesWithFailedPaymentsAction): GetRidesWithFailedPaymentsAction

    @Binds
    abstract fun getOutstandingMoneyAmountAction(action: DefaultGetOutstandingMoneyAmountAction): GetOutstandingMoneyAmountAction

    @Binds
    abstract fun loadInitialCreditDataAction(action: DefaultLoadInitialCreditDataAction): LoadInitialCreditDataAction

    @Binds
    abstract fun getAddPaymentMethodScreenAction(action: DefaultGetAddPaymentMethodScreenAction): GetAddPaymentMethodScreenAction
}
