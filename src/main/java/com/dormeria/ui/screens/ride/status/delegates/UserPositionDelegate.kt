/*
 * Feeds the device location into the ride-status state machine. Each location update becomes a
 * UserPositionChange, and the reducer writes it into positionData.user of a Ready state. While the
 * state is still Loading, updates are dropped rather than held. The user position stays unset
 * until the first update that arrives after the ride has loaded.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.location.MyLocationProvider
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

class UserPositionDelegate @Inject constructor(
    private val userLocationProvider: MyLocationProvider
) : PrimeRegistrar<State> {

    data class UserPositionChange(val userPosition: LatLng)

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<UserPositionChange, Action> {
            changes {
                // Only the user field is replaced, and the vehicle position in positionData is
                // kept.
                reduce<UserPositionChange> { change ->
                    when (this) {
                        is State.Ready -> copy(positionData = positionData.copy(user = change.userPosition)).only
                        else -> only
                    }
                }
            }
            events {
                source {
                    userLocationProvider.updates.toObservable().map { UserPositionChange(it) }
                }
            }
        }
    }

    /**
     * Adds this delegate to the PrimeRegistrar set in the same way RideResponseDelegate does.
     */
    @Module
    interface Binders {
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: UserPositionDelegate): PrimeRegistrar<State>
    }
}
