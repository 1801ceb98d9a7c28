package com.dormeria.domain.payment.models

/**
 * A way to pay a ride or service credits. Cash and service credits have no [id]; a card, SEPA
 * direct debit or PayPal method is one the user stored, named by [description].
 */
data class PaymentMethod(
    val type: Type,
    val id: String? = null,
    val description: String? = null,
) {
    enum class Type { CASH, SERVICE_CREDITS, CARD, SEPA_DEBIT, PAYPAL }
}
