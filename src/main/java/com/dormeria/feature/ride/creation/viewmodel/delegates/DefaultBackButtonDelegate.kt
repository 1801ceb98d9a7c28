/*
 * Handles the back button through the knot. A click becomes a Back change. Its reducer moves a
 * Ready state to the previous step, requests cancellation of a booked ride, or emits NavigateBack.
 * That action is then turned into an event on navigateBack so the screen can leave. Visibility
 * comes from state alone: the button is shown only in a Ready state whose step has a previous one.
 * One instance backs all three interfaces and the registrar, so the queue the action fills is the
 * one navigateBack reads.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.previous
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

internal interface BackButtonVisibilityDelegate {
    val backButtonVisible: Observable<Boolean>
}

internal interface BackButtonClickDelegate {
    fun onBackButtonClicked()
}

/** Emits when the screen should be left. */
internal interface NavigateBackDelegate {
    val navigateBack: Observable<Unit>
}

/**
 * Back returns to the previous step. In the booking step it cancels the ride first, and in the
 * first step it leaves the screen.
 */
@RideCreationScope
internal class DefaultBackButtonDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
) : BackButtonVisibilityDelegate, BackButtonClickDelegate, NavigateBackDelegate, PrimeRegistrar<State> {

    /**
     * Bridges NavigateBack actions to one-off UI events, which navigateBack exposes.
     */
    private val navigateBackEvents = EventQueue.create<Unit>()

    override val backButtonVisible: Observable<Boolean> = knot.state
        .map { it is State.Ready && it.step.previous() != null }
        .distinctUntilChanged()

    override val navigateBack: Observable<Unit> = navigateBackEvents.events

    override fun onBackButtonClicked() = knot.change.accept(Change.Back)

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.Back> {
                    // Starting always leaves the screen. In Booking, back only requests CancelRide
                    // with the ride id and the ride data's version, and the step stays unchanged.
                    // Without ride data it does nothing. Any other Ready step goes to
                    // step.previous(), or leaves the screen when there is none.
                    when (this) {
                        is State.Starting -> this + Action.NavigateBack
                        is State.Ready -> when (val step = step) {
                            is Step.Booking -> step.info?.rideData
                                ?.let { this + Action.CancelRide(step.rideId, it.version) }
                                ?: only
                            else -> step.previous()?.let { copy(step = it).only } ?: (this + Action.NavigateBack)
                        }
                    }
                }
            }

            actions {
                // Only forwards the action to the UI; the state is not touched here.
                watch<Action.NavigateBack> { navigateBackEvents.accept(Unit) }
            }
        }
    }

    private sealed class Change {
        object Back : Change()
    }
}

@Module
internal abstract class BackButtonDelegateModule {
    @Binds
    abstract fun bindBackButtonVisibilityDelegate(implementation: DefaultBackButtonDelegate): BackButtonVisibilityDelegate

    @Binds
    abstract fun bindBackButtonClickDelegate(implementation: DefaultBackButtonDelegate): BackButtonClickDelegate

    @Binds
    abstract fun bindNavigateBackDelegate(implementation: DefaultBackButtonDelegate): NavigateBackDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultBackButtonDelegate): PrimeRegistrar<State>
}
