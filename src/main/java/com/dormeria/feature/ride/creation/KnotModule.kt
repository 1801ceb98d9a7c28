/*
 * Gives the ride-creation graph its starting Knot state and the objects that several consumers
 * there must share. The starting state is built from the StartData passed to this module's
 * constructor. The shared objects are event queues for snackbars, dialogs and navigation, a
 * disposable container, the product id and a persisted ticket-reminder flag. Every provider here
 * is bound to RideCreationScope, so each component instance hands out one object per binding.
 */
package com.dormeria.feature.ride.creation

import android.content.SharedPreferences
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.UserLocationData
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.lib.location.actions.GetLocationPermissionAction
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import dagger.Module
import dagger.Provides
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot
import io.reactivex.disposables.CompositeDisposable

@Module
class KnotModule(private val startData: StartData) {
    @RideCreationScope
    @Provides
    fun provideKnot(
        getLocationPermissionAction: GetLocationPermissionAction,
    ): CompositeKnot<State> {
        return compositeKnot {
            enableLogging("RideCreation")

            state {
                initial = (
                    State.Starting(
                        mapViewport = MapViewport.CenterOnPoint(IOKI_HQ, zoom = 0f),
                        mapMovement = MapMovement.IDLE,
                        userLocationData = if (getLocationPermissionAction().value) UserLocationData.Absent else UserLocationData.PermissionDenied,
                        origin = startData.origin,
                        destination = startData.destination,
                        bookingTime = startData.bookingTime,
                        rideId = startData.rideId,
                    )
                )
            }
        }
    }

    @Provides
    @ProductId
    @RideCreationScope
    fun provideProductId(): String = startData.productId

    /**
     * One queue per component, so whoever posts to it and whoever observes it get the same
     * instance.
     */
    @RideCreationScope
    @Provides
    fun provideSnackbarEventQueue(): EventQueue<TextRef> = EventQueue.create()

    @RideCreationScope
    @Provides
    fun provideDialogEvents(): EventQueue<DialogData<DialogEvent>> = EventQueue.create()

    @RideCreationScope
    @Provides
    fun provideNavigationEventQueue(): EventQueue<Destination> = EventQueue.create()

    @RideCreationScope
    @Provides
    fun provideDisposables(): CompositeDisposable = CompositeDisposable()

    @Provides
    @HasShownTicketReminder
    @RideCreationScope
    @JvmName("provideTicketReminderPersistedValue\$feature_ride_creation_release")
    internal fun provideTicketReminderPersistedValue(sharedPreferences: SharedPreferences): PersistedValue<Boolean> =
        sharedPreferences.persistedBoolean("hasDisplayedTicketReminder", false)
}
