/*
 * Drives the my-location button from the knot's state and turns its taps into a change. The button
 * is gone outside origin and destination picking, disabled while the user's location is absent,
 * and enabled otherwise. A tap either emits an action that requests the location permission,
 * carrying the host activity, or moves the picked location to the user's point. The move goes
 * through withPickedLocationAt, which leaves a confirmed setting untouched.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import androidx.fragment.app.FragmentActivity
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.domain.UserLocationData
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Shown while a location is picked. Without the permission a tap asks for it; with a known
 * position a tap moves the location being picked there.
 */
@RideCreationScope
internal class DefaultMyLocationButtonDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
) : MyLocationButtonDelegate, PrimeRegistrar<State> {

    override val myLocationButtonState: Observable<ButtonState> = knot.state
        .map { state ->
            val picking = state is State.Ready && (state.step is Step.Origin || state.step is Step.Destination)
            // The order matters: a Starting state or a non-picking step is Gone even when a
            // location is known.
            when {
                !picking -> ButtonState.Gone
                // A denied permission is not Absent, so the button stays enabled and a tap can ask
                // for the permission.
                state.userLocationData is UserLocationData.Absent -> ButtonState.Disabled
                else -> ButtonState.Enabled
            }
        }
        .distinctUntilChanged()

    override fun onMyLocationButtonClicked(hostActivity: FragmentActivity) =
        knot.change.accept(Change.MyLocationClicked(hostActivity))

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.MyLocationClicked> { change ->
                    val userPoint = userLocationData.point
                    when {
                        // Denial is checked first and in any state, so a denied permission in the
                        // Starting state still produces the request.
                        userLocationData is UserLocationData.PermissionDenied ->
                            this + Action.RequestLocationPermission(change.hostActivity)
                        // In a non-picking step, or for a confirmed setting, withPickedLocationAt
                        // returns the step unchanged, so the tap has no visible effect.
                        this is State.Ready && userPoint != null -> copy(step = step.withPickedLocationAt(userPoint)).only
                        else -> only
                    }
                }
            }
        }
    }

    private sealed class Change {
        data class MyLocationClicked(val hostActivity: FragmentActivity) : Change()
    }
}

@Module
internal abstract class MyLocationButtonDelegateModule {
    @Binds
    abstract fun bindMyLocationButtonDelegate(implementation: DefaultMyLocationButtonDelegate): MyLocationButtonDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultMyLocationButtonDelegate): PrimeRegistrar<State>
}
