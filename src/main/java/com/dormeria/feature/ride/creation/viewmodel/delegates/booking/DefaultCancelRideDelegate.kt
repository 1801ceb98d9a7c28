/*
 * Handles the cancel button of the booking step through the shared knot. A click emits Requested.
 * Its reducer ignores the click without ride data, treats an offer the server already cancelled as
 * a success, and otherwise adds a CancelRide action with the ride's id and version. The action
 * calls the server and turns its result into Success or a snackbar message, and Success goes
 * through CancelRideReducer. registerPrime must run before the first click, since it sets the knot
 * that onCancelRideClicked uses.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.CancelRideAction
import com.dormeria.feature.ride.creation.actions.DefaultCancelRideAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Maybe
import javax.inject.Inject

interface CancelRideDelegate {
    fun onCancelRideClicked()
}

/**
 * Cancels the offered ride on the server and then returns to the previous step; an offer the
 * server already cancelled is left at once. A failed cancellation is told in the snackbar.
 */
@RideCreationScope
internal class DefaultCancelRideDelegate @Inject constructor(
    private val cancelRideAction: DefaultCancelRideAction,
    private val snackbarEventQueue: EventQueue<TextRef>,
) : CancelRideDelegate, PrimeRegistrar<State> {

    /**
     * Reading this lateinit property before registerPrime has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var knot: CompositeKnot<State>

    override fun onCancelRideClicked() = knot.change.accept(Change.CancelRide.Requested)

    override fun registerPrime(knot: CompositeKnot<State>) {
        this.knot = knot
        knot.registerPrime<Change, Action> {
            changes {
                // One instance serves both the direct call for an already cancelled offer and the
                // Success change, so both paths end in the same state.
                val cancelRideReducer = CancelRideReducer(this)
                reduce<Change.CancelRide.Requested> {
                    whenReadyAndBookingStep { step ->
                        val rideData = step.info?.rideData
                        when {
                            rideData == null -> only
                            rideData.offerStatus is OfferStatus.Cancelled -> cancelRideReducer(this, Change.CancelRide.Success)
                            else -> this + Action.CancelRide(rideData.id, rideData.version)
                        }
                    }
                }
                reduce(cancelRideReducer)
            }
            actions {
                perform<Action.CancelRide> {
                    // switchMapMaybe drops the result of a running call when another CancelRide
                    // action arrives, so only the newest request yields a change.
                    switchMapMaybe { action ->
                        cancelRideAction(action.rideId, action.rideVersion).flatMapMaybe { result ->
                            when (result) {
                                CancelRideAction.Result.Success -> Maybe.just<Change>(Change.CancelRide.Success)
                                is CancelRideAction.Result.Error -> Maybe.empty<Change>().doOnComplete {
                                    snackbarEventQueue.accept(result.message ?: TextRef.stringRes(R.string.common_error_generic))
                                }
                                CancelRideAction.Result.ConnectivityError -> Maybe.empty<Change>().doOnComplete {
                                    snackbarEventQueue.accept(TextRef.stringRes(R.string.common_no_connection))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    sealed class Change {
        sealed class CancelRide : Change() {
            object Requested : CancelRide()
            object Success : CancelRide()
        }
    }
}

@Module
internal abstract class CancelRideDelegateModule {
    @Binds
    abstract fun bindCancelRideDelegate(implementation: DefaultCancelRideDelegate): CancelRideDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultCancelRideDelegate): PrimeRegistrar<State>
}
