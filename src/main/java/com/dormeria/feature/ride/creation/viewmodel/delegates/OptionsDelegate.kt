/*
 * Declares what the options step offers the screen. That covers text streams for the ride summary,
 * flags for passengers and extra space, the data that opens the passenger editor, and handlers for
 * its taps. The module binds DefaultOptionsDelegate both to this interface and into the set of
 * state prime registrars.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import io.reactivex.Observable

/**
 * The options step: a summary of the ride and the last choices before the ride is created.
 */
internal interface OptionsDelegate {
    val originText: Observable<String>
    val destinationText: Observable<String>
    val timeText: Observable<TextRef>
    val passengersText: Observable<TextRef>
    val showMultiplePassengersIcon: Observable<Boolean>
    val extraSpaceChecked: Observable<Boolean>
    val actionEditPassengers: Observable<EditPassengersArguments>
    /**
     * Unlike its neighbours, this is a plain value that is read rather than observed.
     */
    val extraSpaceVisible: Boolean
    fun onTimeClicked()
    fun onPassengersClicked()
    fun onOriginClicked()
    fun onDestinationClicked()
    fun onExtraSpaceChanged(enabled: Boolean)
    fun onConfirmClicked()
    fun onPassengersUpdated(passengers: List<Passenger>)
}

/**
 * What the passenger dialog starts with.
 */
data class EditPassengersArguments(
    val passengers: List<Passenger>,
    val constraints: BookingConstraints,
    val maxPassengers: Int,
)

@Module
internal abstract class OptionsDelegateModule {
    @Binds
    abstract fun bindOptionsDelegate(implementation: DefaultOptionsDelegate): OptionsDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultOptionsDelegate): PrimeRegistrar<State>
}
