/*
 * Gives static access to the payment actions through instance, each accessor returning its Dagger
 * binding.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.ui.screens.payment.cards.CreditCardListActions

/** The payment actions the app-wide graph hands to the screens' own components. */
interface PaymentActionsComponent {
    companion object {
        /**
         * Must be assigned before the first read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: PaymentActionsComponent
    }

    /**
     * Of the purchases, only booking is exposed; PurchaseAction is reached only through the
     * actions that inject it.
     */
    fun purchaseBookingAction(): PurchaseBookingAction
    fun getPaymentMethodTypesAction(): GetPaymentMethodTypesAction
    fun getPaymentMethodsAction(): GetPaymentMethodsAction
    fun findPreferredPaymentMethodAction(): FindPreferredPaymentMethodAction
    fun savePreferredPaymentMethodAction(): SavePreferredPaymentMethodAction
    fun formatPaymentMethodAction(): FormatPaymentMethodAction
    fun formatMoneyAction(): FormatMoneyAction
    fun getOutstandingMoneyAmountAction(): GetOutstandingMoneyAmountAction
    fun creditCardListActions(): CreditCardListActions
}
