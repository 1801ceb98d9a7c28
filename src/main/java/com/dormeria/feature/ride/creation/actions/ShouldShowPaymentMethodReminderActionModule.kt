/*
 * Dagger module that binds DefaultShouldShowPaymentMethodReminderAction wherever a
 * ShouldShowPaymentMethodReminderAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ShouldShowPaymentMethodReminderActionModule {
    @Binds
    abstract fun bindShouldShowPaymentMethodReminderAction(
        action: DefaultShouldShowPaymentMethodReminderAction,
    ): ShouldShowPaymentMethodReminderAction
}
