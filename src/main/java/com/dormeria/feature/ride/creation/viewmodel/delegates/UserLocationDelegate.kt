/*
 * Declares the user position stream for the map. The module binds DefaultUserLocationDelegate both
 * to this interface and into the set of state prime registrars.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/** The user's position on the map, absent while unknown. */
interface UserLocationDelegate {
    /**
     * Optional is needed because RxJava streams cannot emit null.
     */
    val userLocation: Observable<Optional<Point>>
}

@Module
abstract class UserLocationDelegateModule {
    @Binds
    abstract fun bindUserLocationDelegate(implementation: DefaultUserLocationDelegate): UserLocationDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultUserLocationDelegate): PrimeRegistrar<State>
}
