package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

/**
 * A tap on the ride's pickup or drop-off opens the details of its station, if it has one.
 */
@RideStatusScope
class ItineraryLocationsClickedDelegate @Inject constructor(
    private val knot: CompositeKnot<State>
) : PrimeRegistrar<State> {

    sealed class Change {
        object PickupStationClicked : Change()
        object DropoffStationClicked : Change()
    }

    fun onPickupStationClicked() = knot.change.accept(Change.PickupStationClicked)

    fun onDropoffStationClicked() = knot.change.accept(Change.DropoffStationClicked)

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.PickupStationClicked>(PickupStationClickedReducer(this))
                reduce<Change.DropoffStationClicked>(DropoffStationClickedReducer(this))
            }
        }
    }

    @Module
    interface Binders {
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: ItineraryLocationsClickedDelegate): PrimeRegistrar<State>
    }
}

/**
 * Until the ride has a pickup, its origin stands in for it.
 */
internal val RideData.useOriginInsteadOfPickup: Boolean
    get() = pickup == null

/**
 * Until the ride has a drop-off, its destination stands in for it.
 */
internal val RideData.useDestinationInsteadOfDropoff: Boolean
    get() = dropoff == null
