/*
 * Turns the permission flag into a stream of user positions. While permission is granted it
 * forwards each location update as a present point; while it is not, it emits one absent value.
 * Each change of the flag restarts the inner stream.
 */
package com.dormeria.lib.location.actions

import com.dormeria.domain.map.models.Point
import com.dormeria.lib.location.MyLocationProvider

import dagger.Reusable

import io.reactivex.Flowable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asFlowable

import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.Present

@Reusable
internal class DefaultGetUserLocationAction @Inject constructor(
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val myLocationProvider: MyLocationProvider
) : GetUserLocationAction {
    override fun invoke(): Flowable<Optional<Point>> {
        // StateFlow emits its current value first, so subscribers get a result right away; the
        // unconfined dispatcher adds no thread switch.
        val permissionGranted = getLocationPermissionAction().asFlowable(Dispatchers.Unconfined)
        val userLocation = myLocationProvider.updates.map { it.toPoint() }

        // switchMap drops the previous inner stream on each flag change, so going from true to
        // false stops location updates and emits Absent.
        return permissionGranted
                .switchMap { isGranted ->
                    if (isGranted) {
                        userLocation.map<Optional<Point>> { Present(it) }
                    } else {
                        Flowable.just<Optional<Point>>(Absent)
                    }
                }
    }
}
