/*
 * Binds the default ride creation action to its interface, unscoped.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class CreateRideActionModule {
    @Binds
    abstract fun bindCreateRideAction(action: DefaultCreateRideAction): CreateRideAction
}
