package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single

/**
 * Pays with [paymentMethod] and, once paid, runs [callback] with the PayPal order (null for other
 * methods); its result is the purchase's result. Unpaid, the callback does not run.
 */
interface PurchaseAction {
    operator fun invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        callback: (paypalSecureElement: String?) -> Single<PurchaseResult<Unit>>,
    ): Single<PurchaseResult<Unit>>
}
