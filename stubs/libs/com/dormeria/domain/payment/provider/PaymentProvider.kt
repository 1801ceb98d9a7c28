// Stand-in for the payment service providers (cards and SEPA direct debit through Stripe or LogPay,
// PayPal): billing services this build does not include. It answers UNPAID: no payment is made and
// the PayPal flow does not start. Only tests switch it to paid, from src/test code.
package com.dormeria.domain.payment.provider

import com.dormeria.domain.payment.models.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

object PaymentProvider {
    /** Set only by tests. */
    @Volatile
    internal var answersPaid: Boolean = false

    sealed class Payment {
        object Unpaid : Payment()

        /** [paypalSecureElement] is the PayPal order, null for other methods. */
        data class Paid(val paypalSecureElement: String?) : Payment()
    }

    /** A PayPal method the user authorised in the browser. */
    data class PaypalAuthorisation(val secureElement: String, val nonce: String)

    private val paypalAuthorisations = MutableSharedFlow<PaypalAuthorisation>(extraBufferCapacity = 1)

    /** What the user authorises in the browser after [startPaypalFlow]. */
    val paypalResults: Flow<PaypalAuthorisation> = paypalAuthorisations

    fun pay(paymentMethod: PaymentMethod): Payment = when {
        !answersPaid -> Payment.Unpaid
        paymentMethod.type == PaymentMethod.Type.PAYPAL -> Payment.Paid(paypalSecureElement = "paypal-order")
        else -> Payment.Paid(paypalSecureElement = null)
    }

    /** Opens the PayPal flow in the browser; false when it cannot start. */
    fun startPaypalFlow(clientToken: String): Boolean {
        if (answersPaid) paypalAuthorisations.tryEmit(PaypalAuthorisation("paypal-secure-element", "paypal-nonce"))
        return answersPaid
    }
}
