/*
 * Shows a one-time dialog offering to add a payment method when the screen first reaches the
 * options step and the reminder action answers true. All the work is set up in the constructor:
 * init subscribes to the state stream and keeps the subscription in the injected
 * CompositeDisposable, so nothing runs until something injects the delegate. The dialog goes out
 * through the dialog event queue. Its positive button puts the payment methods destination into
 * the navigation queue.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.ShouldShowPaymentMethodReminderAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/** Offers, once per screen, to add a payment method when the options step shows without one. */
internal interface PaymentMethodReminderDelegate

@RideCreationScope
internal class DefaultPaymentMethodReminderDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    shouldShowPaymentMethodReminderAction: ShouldShowPaymentMethodReminderAction,
    navigationEvents: EventQueue<Destination>,
    dialogEvents: EventQueue<DialogData<DialogEvent>>,
    disposables: CompositeDisposable,
) : PaymentMethodReminderDelegate {

    /**
     * The interface has no members, so this block is the delegate's only behaviour, and it runs
     * once per instance in the scope.
     */
    init {
        // firstElement ends the chain after the first ready options state. Returning to the
        // options step later asks no second time, even if the dialog was declined.
        disposables.add(
            knot.state
                .ofType<State.Ready>()
                .filter { it.step is Step.Options }
                .firstElement()
                .flatMapSingleElement { shouldShowPaymentMethodReminderAction() }
                // Payment methods that cannot be loaded show no reminder.
                .onErrorComplete()
                .filter { it }
                .subscribe {
                    // No negative event is passed, so choosing later triggers nothing from this
                    // delegate.
                    dialogEvents.accept(
                        DialogData(
                            title = TextRef.stringRes(R.string.ride_creation_payment_method_reminder_title),
                            message = TextRef.stringRes(R.string.ride_creation_payment_method_reminder_message),
                            positiveButton = TextRef.stringRes(R.string.ride_creation_payment_method_reminder_add),
                            positiveEvent = DialogEvent { navigationEvents.accept(Destination.PaymentMethods) },
                            negativeButton = TextRef.stringRes(R.string.ride_creation_payment_method_reminder_later),
                        )
                    )
                }
        )
    }
}

@Module
internal abstract class PaymentMethodReminderDelegateModule {
    @Binds
    abstract fun bindPaymentMethodReminderDelegate(implementation: DefaultPaymentMethodReminderDelegate): PaymentMethodReminderDelegate
}
