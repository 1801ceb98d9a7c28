// Stand-in for the payment service providers (cards and SEPA direct debit through Stripe or LogPay,
// PayPal): billing services this build does not include. It answers UNPAID: no payment is made.
// Only a test may switch it to paid, from src/test code.
package com.dormeria.domain.payment.provider

import com.dormeria.domain.payment.models.PaymentMethod

object PaymentProvider {
    /** Only a test may set it. */
    @Volatile
    internal var answersPaid: Boolean = false

    sealed class Payment {
        object Unpaid : Payment()

        /** [paypalSecureElement] is the PayPal order, null for other methods. */
        data class Paid(val paypalSecureElement: String?) : Payment()
    }

    fun pay(paymentMethod: PaymentMethod): Payment = when {
        !answersPaid -> Payment.Unpaid
        paymentMethod.type == PaymentMethod.Type.PAYPAL -> Payment.Paid(paypalSecureElement = "paypal-order")
        else -> Payment.Paid(paypalSecureElement = null)
    }
}
