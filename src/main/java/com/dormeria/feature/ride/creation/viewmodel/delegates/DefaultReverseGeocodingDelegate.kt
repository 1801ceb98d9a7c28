/*
 * Resolves the address of the raw, unconfirmed origin or destination the user is placing on the
 * map. Each ready state is reduced to the point that still needs an address, and repeats are
 * dropped. The lookup starts only after the point has stayed the same for the debounce time, and a
 * newer point cancels a lookup still running. Results enter state through the LocationResolved
 * change, which a separate reducer object handles.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.dagger.Computation
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.ReverseGeocodeAction
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.gustavkarlsson.koptional.optionalOf

/**
 * Example: points emitted at 0 ms and 100 ms with no change afterwards give a single lookup, for
 * the second point, at 400 ms.
 */
private const val REVERSE_GEOCODING_DEBOUNCE_MILLIS = 300L

/**
 * Looks up the address of the location being picked once the map rests on it.
 */
@RideCreationScope
internal class DefaultReverseGeocodingDelegate @Inject constructor(
    private val reverseGeocodeAction: ReverseGeocodeAction,
    @param:Computation private val scheduler: Scheduler,
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            events {
                source {
                    // RxJava streams cannot carry null, so the Optional keeps Absent as a real
                    // value. Leaving the picking steps therefore also passes the debounce, and
                    // switchMapMaybe then disposes any lookup still running.
                    knot.state
                        .ofType<State.Ready>()
                        .map { optionalOf(it.step.pointToResolve()) }
                        .distinctUntilChanged()
                        .debounce(REVERSE_GEOCODING_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, scheduler)
                        .switchMapMaybe { point ->
                            point.value?.let { reverseGeocodeAction(it).map<Change>(Change::LocationResolved) } ?: Maybe.empty()
                        }
                }
            }

            changes {
                reduce<Change.LocationResolved>(DefaultReverseGeocodingLocationResolved(this)::invoke)
            }
        }
    }

    /** The point of an unconfirmed location that has no address yet. */
    private fun Step.pointToResolve(): Point? = when (this) {
        is Step.Origin -> origin.rawPoint()
        is Step.Destination -> destination.rawPoint()
        is Step.Time, is Step.Options, is Step.Booking -> null
    }

    /**
     * Only an Unconfirmed setting whose value is a Raw location yields a point; any other setting
     * or location gives null.
     */
    private fun Setting<Location>.rawPoint(): Point? =
        (this as? Setting.Unconfirmed)?.value?.let { it as? Location.Raw }?.point

    sealed class Change {
        data class LocationResolved(val address: Location.Address) : Change()
    }
}

@Module
internal abstract class ReverseGeocodingDelegateModule {
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultReverseGeocodingDelegate): PrimeRegistrar<State>
}
