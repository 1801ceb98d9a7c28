/*
 * Exposes the dialogs put into the injected dialog event queue, the queue type the payment method
 * and ticket reminders write to, as an observable the screen shows. The module binds the default
 * class to the interface.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.DialogData
import com.dormeria.feature.ride.creation.DialogEvent
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.event.EventQueue
import dagger.Binds
import dagger.Module
import io.reactivex.Observable
import javax.inject.Inject

/** Dialogs the screen shows; the positive button runs the event the dialog carries. */
interface DialogDelegate {
    val dialogs: Observable<DialogData<DialogEvent>>
}

@RideCreationScope
class DefaultDialogDelegate @Inject constructor(
    dialogEvents: EventQueue<DialogData<DialogEvent>>,
) : DialogDelegate {
    override val dialogs: Observable<DialogData<DialogEvent>> = dialogEvents.events
}

@Module
abstract class DialogDelegateModule {
    @Binds
    abstract fun bindDialogDelegate(implementation: DefaultDialogDelegate): DialogDelegate
}
