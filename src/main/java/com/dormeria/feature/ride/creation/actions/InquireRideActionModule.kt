/*
 * Dagger module that binds DefaultInquireRideAction as the InquireRideAction.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class InquireRideActionModule {
    @Binds
    abstract fun bindInquireRideAction(action: DefaultInquireRideAction): InquireRideAction
}
