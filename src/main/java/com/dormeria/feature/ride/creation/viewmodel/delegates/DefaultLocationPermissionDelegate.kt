/*
 * Keeps the ride-creation state in step with the location permission and handles requests to grant
 * it. An events source maps each value from getLocationPermissionAction into a
 * LocationPermissionUpdate change, and the reducer applies that change to State through
 * withLocationPermission. RequestLocationPermission actions ask the host activity for permission
 * and post a snackbar text when it is denied. A grant emits no change here, so the state changes
 * only when the permission flow reports a new value.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.withLocationPermission
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.knot.flowSource
import com.dormeria.lib.location.actions.GetLocationPermissionAction
import com.dormeria.lib.location.actions.RequestLocationPermissionAction
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

@RideCreationScope
class DefaultLocationPermissionDelegate @Inject constructor(
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val requestLocationPermissionAction: RequestLocationPermissionAction,
    private val snackbarEventQueue: EventQueue<TextRef>
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        // Registers one prime whose change type is Change and whose action type is Action.
        knot.registerPrime<Change, Action> {
            events {
                flowSource {
                    getLocationPermissionAction().map(Change::LocationPermissionUpdate)
                }
            }

            changes {
                // Granted and denied updates both go through the same path, passing the boolean
                // straight to withLocationPermission.
                reduce<Change.LocationPermissionUpdate> { change ->
                    withLocationPermission(change.permissionGranted).only
                }
            }

            actions {
                // Runs the flow-based handler on the action stream and bridges the result back to Rx
                perform<Action.RequestLocationPermission> {
                        // transformLatest cancels a request still in flight when a newer
                        // RequestLocationPermission arrives, so only the latest request can queue
                        // a snackbar. The transform never emits a Change, so this perform adds no
                        // changes to the knot.
                        asFlow()
                            .transformLatest<Action.RequestLocationPermission, Change> { action ->
                                when (requestLocationPermissionAction(action.hostActivity)) {
                                    // A grant needs no message.
                                    RequestLocationPermissionAction.Result.Granted -> { /* ignore */ }
                                    RequestLocationPermissionAction.Result.Denied.ShowRationale -> {
                                        snackbarEventQueue.accept(
                                            TextRef.stringRes(R.string.location_permission_rationale)
                                        )
                                    }
                                    // A permanent denial gets its own error text rather than the
                                    // rationale.
                                    RequestLocationPermissionAction.Result.Denied.Forever -> {
                                        snackbarEventQueue.accept(
                                            TextRef.stringRes(R.string.location_permission_denied_forever_error)
                                        )
                                    }
                                }
                            }
                            .asObservable(Dispatchers.Unconfined)
                }
            }
        }
    }

    /**
     * LocationPermissionUpdate is the only subtype, so the single reducer above covers every
     * change this prime emits.
     */
    sealed class Change {
        data class LocationPermissionUpdate(val permissionGranted: Boolean) : Change()
    }
}
