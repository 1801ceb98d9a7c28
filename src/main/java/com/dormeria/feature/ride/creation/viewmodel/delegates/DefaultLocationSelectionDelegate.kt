/*
 * Backs location picking in the origin and destination steps. From the knot's Ready states it
 * derives the shown location text, whether confirming is enabled, and which fixed stations lie in
 * the step's area. Confirm taps and station taps become changes whose reducers update the step's
 * origin or destination setting. An address can be confirmed only once the setting holds an
 * Address rather than a raw point. A chosen station is confirmed at once. In any other step, or
 * before Ready, both changes leave the state as it is.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiStation
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.toLocation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.textref.textRef
import com.dormeria.utils.extensions.mapNotNull
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

@RideCreationScope
internal class DefaultLocationSelectionDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val areaContainsPointAction: AreaContainsPointAction,
) : LocationSelectionDelegate, PrimeRegistrar<State> {

    /**
     * States before Ready are dropped, so none of the streams below emits until a Ready state
     * arrives.
     */
    private val readyState = knot.state.ofType<State.Ready>()

    /** The location being picked, in the origin and destination steps only. */
    private val pickedLocation = readyState.mapNotNull { it.step.pickedLocation() }

    /**
     * A raw point shows a resolving text until the setting holds an address. Dragging the map
     * emits the resolving text first, then the address title.
     */
    override val locationText = pickedLocation
        .map { setting ->
            when (val location = setting.value) {
                is Location.Address -> location.title.textRef
                is Location.Raw -> TextRef.stringRes(R.string.ride_creation_location_resolving)
            }
        }
        .distinctUntilChanged()

    override val confirmLocationEnabled = readyState
        .map { state ->
            val setting = state.step.pickedLocation()
            // All three conditions must hold: the setting is still unconfirmed, it holds an
            // address, and the map is at rest. A tap mid-drag or on a raw point therefore cannot
            // confirm.
            setting is Setting.Unconfirmed && setting.value is Location.Address && state.mapMovement == MapMovement.IDLE
        }
        .distinctUntilChanged()

    /**
     * Emits nothing outside the origin and destination steps. There it keeps the product's fixed
     * stations whose coordinates fall inside the step's area. The list is recomputed for every
     * Ready state and repeats are dropped by list equality.
     */
    override val fixedStations = readyState
        .mapNotNull { state ->
            state.step.pickedArea()?.let { area ->
                state.product.fixedStations.filter { areaContainsPointAction(area, Point(it.lat, it.lng)) }
            }
        }
        .distinctUntilChanged()

    override fun onConfirmLocationClicked() = knot.change.accept(Change.ConfirmLocation)

    override fun onFixedStationSelected(station: ApiStation) = knot.change.accept(Change.SelectStation(station))

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                // Only an address can be confirmed, as the ride inquiry needs one.
                reduce<Change.ConfirmLocation> {
                    when (this) {
                        is State.Starting -> only
                        is State.Ready -> when (val step = step) {
                            is Step.Origin -> copy(step = step.copy(origin = step.origin.confirmAddress())).only
                            is Step.Destination -> copy(step = step.copy(destination = step.destination.confirmAddress())).only
                            is Step.Time, is Step.Options, is Step.Booking -> only
                        }
                    }
                }

                // Unlike ConfirmLocation, a station is confirmed directly. There is no check on
                // map movement or on whether the station lies in the area.
                reduce<Change.SelectStation> { change ->
                    val station = Setting.Confirmed(change.station.toLocation())
                    when (this) {
                        is State.Starting -> only
                        is State.Ready -> when (val step = step) {
                            is Step.Origin -> copy(step = step.copy(origin = station)).only
                            is Step.Destination -> copy(step = step.copy(destination = station)).only
                            is Step.Time, is Step.Options, is Step.Booking -> only
                        }
                    }
                }
            }
        }
    }

    /**
     * Exhaustive over Step, as is pickedArea, so a new step must decide here whether it picks a
     * location.
     */
    private fun Step.pickedLocation(): Setting<Location>? = when (this) {
        is Step.Origin -> origin
        is Step.Destination -> destination
        is Step.Time, is Step.Options, is Step.Booking -> null
    }

    private fun Step.pickedArea(): ApiArea? = when (this) {
        is Step.Origin -> area
        is Step.Destination -> area
        is Step.Time, is Step.Options, is Step.Booking -> null
    }

    /**
     * A raw point stays unconfirmed and unchanged. An already confirmed address is wrapped again
     * with the same value.
     */
    private fun Setting<Location>.confirmAddress(): Setting<Location> =
        (value as? Location.Address)?.let { Setting.Confirmed(it) } ?: this

    private sealed class Change {
        object ConfirmLocation : Change()
        data class SelectStation(val station: ApiStation) : Change()
    }
}

@Module
internal abstract class LocationSelectionDelegateModule {
    @Binds
    abstract fun bindLocationSelectionDelegate(implementation: DefaultLocationSelectionDelegate): LocationSelectionDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultLocationSelectionDelegate): PrimeRegistrar<State>
}
