package com.dormeria.feature.failedpayment.primer.action

import dagger.Binds
import dagger.Module

interface ShouldShowFailedPaymentsPrimingAction {

    /**
     * True when the user has rides with failed payments, once per instance of this action.
     */
    suspend operator fun invoke(): Boolean

    @Module
    abstract class Binder {
        @Binds
        abstract fun bindShouldShowFailedPaymentsPrimingAction(action: DefaultShouldShowFailedPaymentsPrimingAction): ShouldShowFailedPaymentsPrimingAction
    }
}
