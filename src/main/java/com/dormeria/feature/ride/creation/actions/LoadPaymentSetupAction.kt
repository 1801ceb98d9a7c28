package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface LoadPaymentSetupAction {

    operator fun invoke(): Single<PaymentSetup>

    @Module
    abstract class Binders {
        @Binds
        abstract fun bindLoadPaymentSetupAction(action: DefaultLoadPaymentSetupAction): LoadPaymentSetupAction
    }
}

/**
 * The methods the user may pay a ride with (cash and service credits when the provider enables
 * them, then the stored methods of enabled types) and the one the user prefers among them, if any.
 */
data class PaymentSetup(
    val methods: List<PaymentMethod>,
    val preferred: PaymentMethod?,
)
