/*
 * A Dagger module that hands the screen's ride id, mode and disposable container into its
 * component. It also provides the screen's single composite knot, shared by the view model and
 * every delegate for as long as the component lives.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.lib.knot.enableLogging
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Module
import dagger.Provides
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot
import io.reactivex.disposables.CompositeDisposable

/**
 * The ride the screen shows, its mode and the disposables that end with the screen.
 */
@Module
class RideStatusModule(
    private val rideId: String,
    private val rideMode: RideMode,
    private val disposables: CompositeDisposable
) {
    @Provides
    fun provideRideId(): String = rideId

    @Provides
    fun provideRideMode(): RideMode = rideMode

    @Provides
    fun provideDisposables(): CompositeDisposable = disposables

    /**
     * Scoped, so every delegate registers its primes on the same knot that the view model
     * composes.
     */
    @RideStatusScope
    @Provides
    fun provideKnot(): CompositeKnot<State> = compositeKnot {
        enableLogging("RideStatus")
        state {
            // The fragment shows nothing until a Ready state replaces this.
            initial = State.Loading
        }
    }
}
