/*
 * Shows a ticket reminder dialog the first time the booking step has options in which some
 * passenger has a public transport ticket, and only if the should-show action allows it. The
 * delegate serves both as the interface binding and as a prime registrar. Its subscription starts
 * only when registerPrime is called, and it reads the state through the knot injected at
 * construction. Confirming the dialog calls the action that marks the reminder seen.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.SetTicketReminderSeenAction
import com.dormeria.feature.ride.creation.actions.ShouldShowTicketReminderAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/** Reminds, once ever, to bring the public transport ticket a passenger of the ride claims. */
internal interface TicketReminderDelegate

@RideCreationScope
internal class DefaultTicketReminderDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val shouldShowTicketReminderAction: ShouldShowTicketReminderAction,
    private val setTicketReminderSeenAction: SetTicketReminderSeenAction,
    private val dialogEvents: EventQueue<DialogData<DialogEvent>>,
    private val disposables: CompositeDisposable,
) : TicketReminderDelegate, PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        // firstElement takes the first matching state and then stops, so the should-show check
        // runs at most once per instance. A missing booking step, options or passenger list counts
        // as no ticket through orEmpty.
        disposables.add(
            this.knot.state
                .ofType<State.Ready>()
                .filter { state ->
                    (state.step as? Step.Booking)?.optionsData?.options?.passengers.orEmpty().any { it.publicTransportTicket }
                }
                .firstElement()
                .filter { shouldShowTicketReminderAction() }
                .subscribe {
                    // Only the positive button calls the seen action; closing the dialog any other
                    // way leaves it uncalled.
                    dialogEvents.accept(
                        DialogData(
                            title = TextRef.stringRes(R.string.ride_creation_ticket_reminder_title),
                            message = TextRef.stringRes(R.string.ride_creation_ticket_reminder_message),
                            positiveButton = TextRef.stringRes(R.string.ride_creation_ticket_reminder_confirm),
                            positiveEvent = DialogEvent { setTicketReminderSeenAction() },
                        )
                    )
                }
        )
    }
}

@Module
internal abstract class TicketReminderDelegateModule {
    @Binds
    abstract fun bindTicketReminderDelegate(implementation: DefaultTicketReminderDelegate): TicketReminderDelegate

    /**
     * The class is scoped, so the interface binding and the registrar set hold the same instance.
     */
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultTicketReminderDelegate): PrimeRegistrar<State>
}
