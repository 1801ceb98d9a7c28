/*
 * Dagger module that adds DefaultLocationPermissionDelegate to the multibound set of
 * PrimeRegistrar<State>, alongside the other registrars bound into that set.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class LocationPermissionDelegateModule {

  @Binds
  @IntoSet
  abstract fun bindPrimeRegistrar(
    implementation: DefaultLocationPermissionDelegate
  ): PrimeRegistrar<State>
}
