/*
 * Derives the map's markers and centre pin from the step of each Ready state; nothing is emitted
 * before Ready. Markers show the ride ends already fixed by earlier steps. The centre pin appears
 * only during origin or destination picking. It reports whether the point under it lies in the
 * step's area, as judged by AreaContainsPointAction. Both streams drop repeated values.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import dagger.Binds
import dagger.Module
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/** The confirmed ends of the ride, shown as markers; null where not confirmed yet. */
data class MapMarkers(val origin: Point?, val destination: Point?)

/** The pin in the middle of the map while a location is picked. */
enum class CenterPin { Hidden, InArea, OutsideArea }

internal interface MarkerDelegate {
    val markers: Observable<MapMarkers>
    val centerPin: Observable<CenterPin>
}

@RideCreationScope
internal class DefaultMarkerDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    private val areaContainsPointAction: AreaContainsPointAction,
) : MarkerDelegate {

    private val readyStep = knot.state.ofType<State.Ready>().map { it.step }

    /**
     * In the destination step only the origin is marked. In booking, both ends come from
     * optionsData and are null while it is absent.
     */
    override val markers: Observable<MapMarkers> = readyStep
        .map { step ->
            when (step) {
                is Step.Time -> MapMarkers(null, null)
                is Step.Origin -> MapMarkers(null, null)
                is Step.Destination -> MapMarkers(step.origin.point, null)
                is Step.Options -> MapMarkers(step.origin.point, step.destination.point)
                is Step.Booking -> MapMarkers(step.optionsData?.origin?.point, step.optionsData?.destination?.point)
            }
        }
        .distinctUntilChanged()

    /**
     * The pin follows the picked setting whether or not it is confirmed. An origin point outside
     * the area gives OutsideArea, and any step other than origin or destination gives Hidden.
     */
    override val centerPin: Observable<CenterPin> = readyStep
        .map { step ->
            when (step) {
                is Step.Origin -> step.area to step.origin.value.point
                is Step.Destination -> step.area to step.destination.value.point
                is Step.Time, is Step.Options, is Step.Booking -> null
            }?.let { (area, point) ->
                if (areaContainsPointAction(area, point)) CenterPin.InArea else CenterPin.OutsideArea
            } ?: CenterPin.Hidden
        }
        .distinctUntilChanged()
}

@Module
internal abstract class MarkerDelegateModule {
    @Binds
    abstract fun bindMarkerDelegate(implementation: DefaultMarkerDelegate): MarkerDelegate
}
