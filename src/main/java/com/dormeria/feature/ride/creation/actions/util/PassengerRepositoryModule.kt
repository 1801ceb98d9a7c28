/*
 * Dagger module that binds SharedPrefsPassengerRepository as the PassengerRepository. The binding
 * is marked reusable, so Dagger may share an instance.
 */
package com.dormeria.feature.ride.creation.actions.util

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class PassengerRepositoryModule {
    @Binds
    @Reusable
    abstract fun bindPassengerRepository(repository: SharedPrefsPassengerRepository): PassengerRepository
}
