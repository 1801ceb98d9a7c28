/*
 * Declares the contract for buying service credits; callers subscribe to the returned Single and
 * branch on success, unknown error or connectivity error.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single

/**
 * Buys service credits worth [amount], paid with [paymentMethod].
 */
interface PurchaseServiceCreditsAction {
    operator fun invoke(hostFragment: Fragment, paymentMethod: PaymentMethod, amount: Money): Single<PurchaseResult<Unit>>
}
