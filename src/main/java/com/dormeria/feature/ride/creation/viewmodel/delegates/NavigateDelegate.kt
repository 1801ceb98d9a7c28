/*
 * Hands the screen the destinations placed in the injected navigation event queue, such as the
 * payment methods screen or a booked ride's status. The module binds the default class to the
 * NavigateDelegate interface.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.navigator.destination.Destination
import dagger.Binds
import dagger.Module
import io.reactivex.Observable
import javax.inject.Inject

/** Where the screen asks the app to go. */
interface NavigateDelegate {
    val navigationEvents: Observable<Destination>
}

@RideCreationScope
class DefaultNavigateDelegate @Inject constructor(
    navigationEvents: EventQueue<Destination>,
) : NavigateDelegate {
    override val navigationEvents: Observable<Destination> = navigationEvents.events
}

@Module
abstract class NavigateDelegateModule {
    @Binds
    abstract fun bindNavigateDelegate(implementation: DefaultNavigateDelegate): NavigateDelegate
}
