/*
 * Exposes the knot's state, and streams derived from it, to the fragment, and routes station taps
 * to their delegate. Construction does the wiring: each injected prime registrar adds its part to
 * the shared knot, then the knot is composed and added to the disposables. Clearing those
 * disposables therefore stops the knot.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.delegates.ItineraryLocationsClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.SignalerDelegate
import com.dormeria.ui.screens.ride.status.delegates.actionMapUpdate
import com.dormeria.ui.screens.ride.status.delegates.rideCancelled
import com.dormeria.ui.screens.ride.status.map.MapUpdate
import com.dormeria.ui.screens.ride.status.model.CancellationNote
import com.dormeria.ui.screens.ride.status.model.State
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional

/**
 * Starts the screen's knot with every delegate of the component; the knot runs until the
 * disposables are cleared.
 */
@RideStatusScope
class RideStatusViewModel @Inject constructor(
    knot: CompositeKnot<State>,
    disposables: CompositeDisposable,
    primeRegistrars: Set<@JvmSuppressWildcards PrimeRegistrar<State>>,
    private val itineraryLocationsClickedDelegate: ItineraryLocationsClickedDelegate,
    signalerDelegate: SignalerDelegate,
) {
    val state: Observable<State> = knot.state

    /**
     * Derived from the state stream by actionMapUpdate rather than emitted by the knot itself.
     */
    val mapUpdates: Observable<MapUpdate> = knot.state.actionMapUpdate

    val cancellationNote: Observable<Optional<CancellationNote>> = knot.state.rideCancelled

    /**
     * One-off signals such as NavigateToStationDetailsSignal.
     */
    val signals: Observable<Any> = signalerDelegate.signals

    /**
     * Registration must come before compose, which builds the knot from the primes registered so
     * far.
     */
    init {
        primeRegistrars.forEach { it.registerPrime(knot) }
        knot.compose()
        // From here the disposables own the knot, so whoever clears them ends the screen's logic.
        disposables.add(knot)
    }

    /**
     * Only feeds a change into the knot; the reducer that the delegate registered decides the
     * result.
     */
    fun onPickupStationClicked() = itineraryLocationsClickedDelegate.onPickupStationClicked()

    fun onDropoffStationClicked() = itineraryLocationsClickedDelegate.onDropoffStationClicked()
}
