/*
 * Dagger module that binds DefaultValidateBookingTimeAction wherever a ValidateBookingTimeAction
 * is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ValidateBookingTimeActionModule {
    @Binds
    abstract fun bindValidateBookingTimeAction(action: DefaultValidateBookingTimeAction): ValidateBookingTimeAction
}
