package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.provider.PaymentProvider
import com.dormeria.textref.TextRef
import io.reactivex.Single
import javax.inject.Inject

/**
 * Cash and service credits need no payment step. Cards, SEPA direct debit and PayPal are paid with
 * the payment service provider; unpaid, the user is told and the callback does not run.
 */
internal class DefaultPurchaseAction @Inject constructor() : PurchaseAction {

    override fun invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        callback: (paypalSecureElement: String?) -> Single<PurchaseResult<Unit>>,
    ): Single<PurchaseResult<Unit>> = Single.defer {
        when (paymentMethod.type) {
            PaymentMethod.Type.CASH, PaymentMethod.Type.SERVICE_CREDITS -> callback(null)
            else -> when (val payment = PaymentProvider.pay(paymentMethod)) {
                is PaymentProvider.Payment.Paid -> callback(payment.paypalSecureElement)
                PaymentProvider.Payment.Unpaid -> Single.just(
                    PurchaseResult.UnknownError(errorMessage = TextRef.stringRes(R.string.payment_not_completed))
                )
            }
        }
    }
}
