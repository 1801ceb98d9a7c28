package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.toLocation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The map camera: where the state wants it, and where the user moved it.
 */
internal interface MapDelegate {
    val mapViewport: Observable<MapViewport>

    /** The user started to move the map. */
    fun onCameraMoveStarted()

    /**
     * The map came to rest with [center] in its middle. In the origin and destination steps the
     * location being picked moves there.
     */
    fun onCameraIdle(center: Point)
}

@RideCreationScope
internal class DefaultMapDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
) : MapDelegate, PrimeRegistrar<State> {

    override val mapViewport: Observable<MapViewport> = knot.state
        .map { it.mapViewport }
        .distinctUntilChanged()

    override fun onCameraMoveStarted() = knot.change.accept(Change.CameraMoveStarted)

    override fun onCameraIdle(center: Point) = knot.change.accept(Change.CameraIdle(center))

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.CameraMoveStarted> {
                    when (this) {
                        is State.Starting -> copy(mapMovement = MapMovement.MOVING)
                        is State.Ready -> copy(mapMovement = MapMovement.MOVING)
                    }.only
                }

                reduce<Change.CameraIdle> { change ->
                    when (this) {
                        is State.Starting -> copy(mapMovement = MapMovement.IDLE)
                        is State.Ready -> copy(mapMovement = MapMovement.IDLE, step = step.withPickedLocationAt(change.center))
                    }.only
                }
            }
        }
    }

    private sealed class Change {
        object CameraMoveStarted : Change()
        data class CameraIdle(val center: Point) : Change()
    }
}

/**
 * Moves the unconfirmed location of the origin or destination step to [point]; a confirmed one,
 * one already there, and every other step stay as they are.
 */
internal fun Step.withPickedLocationAt(point: Point): Step = when (this) {
    is Step.Origin -> if (origin is Setting.Unconfirmed && origin.value.point != point) {
        copy(origin = Setting.Unconfirmed(point.toLocation()))
    } else this
    is Step.Destination -> if (destination is Setting.Unconfirmed && destination.value.point != point) {
        copy(destination = Setting.Unconfirmed(point.toLocation()))
    } else this
    is Step.Time, is Step.Options, is Step.Booking -> this
}

@Module
internal abstract class MapDelegateModule {
    @Binds
    abstract fun bindMapDelegate(implementation: DefaultMapDelegate): MapDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultMapDelegate): PrimeRegistrar<State>
}
