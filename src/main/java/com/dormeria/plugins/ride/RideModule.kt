/*
 * Binds CurrentRideRepository to its server-backed default and RideObserver to its polling
 * implementation.
 */
package com.dormeria.plugins.ride

import dagger.Binds
import dagger.Module

@Module
abstract class RideModule {
    @Binds
    abstract fun bindCurrentRideRepository(repository: DefaultCurrentRideRepository): CurrentRideRepository

    @Binds
    abstract fun bindRideObserver(observer: PollingRideObserver): RideObserver
}
