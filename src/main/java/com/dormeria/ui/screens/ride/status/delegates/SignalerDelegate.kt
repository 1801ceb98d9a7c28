/*
 * Turns SendSignalAction actions from the knot into one-off events that the fragment receives
 * through signals. Each action's signal is pushed into an event queue, and the action stream
 * itself yields no further actions. The delegate is bound into the set of prime registrars, so the
 * view model wires it into the knot.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Hands the signals of SendSignalAction to the screen.
 */
@RideStatusScope
class SignalerDelegate @Inject constructor() : PrimeRegistrar<State> {

    /**
     * Holds signals of any type; the fragment picks out the ones it knows.
     */
    private val signalQueue = EventQueue.create<Any>()

    val signals: Observable<Any> = signalQueue.events

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Nothing, Action> {
            actions {
                perform<SendSignalAction> {
                    // The signal is queued first, and ignoreElements then drops the action, so
                    // performing it emits no new action.
                    doOnNext { signalQueue.accept(it.signal) }.ignoreElements().toObservable()
                }
            }
        }
    }

    @Module
    interface Binders {
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: SignalerDelegate): PrimeRegistrar<State>
    }
}
