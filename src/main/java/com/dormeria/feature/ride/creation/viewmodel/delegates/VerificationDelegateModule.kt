/*
 * Adds DefaultVerificationDelegate to the multibound set of state prime registrars; it has no
 * interface binding here.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class VerificationDelegateModule {
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultVerificationDelegate): PrimeRegistrar<State>
}
