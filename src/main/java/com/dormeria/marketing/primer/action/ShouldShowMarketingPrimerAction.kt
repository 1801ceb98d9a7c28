package com.dormeria.marketing.primer.action

import dagger.Binds
import dagger.Module

interface ShouldShowMarketingPrimerAction {

    /**
     * True once, when the provider offers marketing messages and the primer was never shown.
     */
    suspend operator fun invoke(): Boolean

    @Module
    abstract class Binder {
        @Binds
        abstract fun bindShouldShowMarketingPrimerAction(action: DefaultShouldShowMarketingPrimerAction): ShouldShowMarketingPrimerAction
    }
}
