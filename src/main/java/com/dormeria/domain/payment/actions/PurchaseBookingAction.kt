package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single

/**
 * Books the ride in version [rideVersion], paying first with [paymentMethod] when there is one.
 */
interface PurchaseBookingAction {
    operator fun invoke(
        hostFragment: Fragment,
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?,
    ): Single<PurchaseResult<Unit>>
}
