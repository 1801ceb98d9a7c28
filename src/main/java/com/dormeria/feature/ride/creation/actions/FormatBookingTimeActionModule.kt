/*
 * Dagger module that binds DefaultFormatBookingTimeAction wherever a FormatBookingTimeAction is
 * injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class FormatBookingTimeActionModule {
    @Binds
    abstract fun bindFormatBookingTimeAction(action: DefaultFormatBookingTimeAction): FormatBookingTimeAction
}
