/*
 * Turns the current step into analytics events for the menu and position map buttons. Both streams
 * map one shared, de-duplicated step name, so each emits a fresh optional event only when the step
 * changes. While the screen is still starting, both streams hold Absent.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.tracking.event.AnalyticsEvent
import dagger.Binds
import dagger.Module
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

/** The analytics events of the map buttons, named with the step they are tapped in. */
internal interface RideStateTrackingDelegate {
    val trackMenuFabTapEvent: Observable<Optional<AnalyticsEvent>>
    val trackPositionFabTapEvent: Observable<Optional<AnalyticsEvent>>
}

@RideCreationScope
internal class DefaultRideStateTrackingDelegate @Inject constructor(
    knot: CompositeKnot<State>,
) : RideStateTrackingDelegate {

    /** The step the screen is in, absent while it starts. */
    private val stepName = knot.state
        .map { state -> optionalOf((state as? State.Ready)?.step?.type?.name?.lowercase()) }
        .distinctUntilChanged()

    /**
     * The lowercased step type name goes into the step parameter, so a type named Time would give
     * step = "time".
     */
    override val trackMenuFabTapEvent: Observable<Optional<AnalyticsEvent>> =
        stepName.map { name -> optionalOf(name.value?.let { AnalyticsEvent("ride_creation_menu_tap", mapOf("step" to it)) }) }

    override val trackPositionFabTapEvent: Observable<Optional<AnalyticsEvent>> =
        stepName.map { name -> optionalOf(name.value?.let { AnalyticsEvent("ride_creation_position_tap", mapOf("step" to it)) }) }
}

@Module
internal abstract class RideStateTrackingDelegateModule {
    /**
     * The class is bound to its interface only and is not added as a prime registrar.
     */
    @Binds
    abstract fun bindRideStateTrackingDelegate(implementation: DefaultRideStateTrackingDelegate): RideStateTrackingDelegate
}
