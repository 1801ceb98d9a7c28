/*
 * Derives the service area polygons the map draws from the ready state. The area list is compared
 * before any polygons are built, so ServiceAreaCreator runs again only when the chosen area
 * changes, not on every state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiArea
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.plugins.servicearea.ServiceAreaCreator
import com.google.android.gms.maps.model.PolygonOptions
import dagger.Binds
import dagger.Module
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/** The area the location being picked must lie in, drawn on the map. */
internal interface ServiceAreaDelegate {
    val serviceArea: Observable<List<PolygonOptions>>
}

@RideCreationScope
internal class DefaultServiceAreaDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    private val serviceAreaCreator: ServiceAreaCreator,
) : ServiceAreaDelegate {

    /** The step's own area while a location is picked, else the product's; none without either. */
    override val serviceArea: Observable<List<PolygonOptions>> = knot.state
        .ofType<State.Ready>()
        .map { state -> listOfNotNull(state.step.area() ?: state.product.area) }
        .distinctUntilChanged()
        .map { areas -> areas.flatMap(serviceAreaCreator::create) }

    /**
     * Only the origin and destination steps can have an area of their own. Every other step falls
     * back to the product's area in serviceArea.
     */
    private fun Step.area(): ApiArea? = when (this) {
        is Step.Origin -> area
        is Step.Destination -> area
        is Step.Time, is Step.Options, is Step.Booking -> null
    }
}

@Module
internal abstract class ServiceAreaDelegateModule {
    /**
     * The class is bound to its interface only; it registers no reducers or sources with the knot.
     */
    @Binds
    abstract fun bindServiceAreaDelegate(implementation: DefaultServiceAreaDelegate): ServiceAreaDelegate
}
