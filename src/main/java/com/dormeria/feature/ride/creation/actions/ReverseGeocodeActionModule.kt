/*
 * Dagger module that binds DefaultReverseGeocodeAction wherever a ReverseGeocodeAction is
 * injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ReverseGeocodeActionModule {
    @Binds
    abstract fun bindReverseGeocodeAction(action: DefaultReverseGeocodeAction): ReverseGeocodeAction
}
