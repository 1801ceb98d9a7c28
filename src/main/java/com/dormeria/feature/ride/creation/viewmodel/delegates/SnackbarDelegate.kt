/*
 * Exposes the messages put into the injected TextRef event queue, such as booking errors, as the
 * snackbar stream the screen shows. The module binds the default class to this interface.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.event.EventQueue
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import io.reactivex.Observable
import javax.inject.Inject

/** Messages the screen shows as snackbars. */
interface SnackbarDelegate {
    val snackbarMessages: Observable<TextRef>
}

@RideCreationScope
class DefaultSnackbarDelegate @Inject constructor(
    snackbarEventQueue: EventQueue<TextRef>,
) : SnackbarDelegate {
    override val snackbarMessages: Observable<TextRef> = snackbarEventQueue.events
}

@Module
abstract class SnackbarDelegateModule {
    @Binds
    abstract fun bindSnackbarDelegate(implementation: DefaultSnackbarDelegate): SnackbarDelegate
}
