/*
 * Puts the ride status holder into the app's ViewModel map under its own class, so the shared
 * factory can build it.
 */
package com.dormeria.ui.screens.ride.status

import androidx.lifecycle.ViewModel
import com.dormeria.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class RideStatusViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(RideStatusViewModelHolder::class)
    abstract fun rideStatusViewModelHolder(holder: RideStatusViewModelHolder): ViewModel
}
