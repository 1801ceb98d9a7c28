/*
 * Turns the ride-status state stream into camera updates for the map. Only Ready states pass, and
 * a state is dropped when its status, its four ride locations, its positions and its follow flag
 * all match the previous Ready state, so changes to other ride data cause no camera move. Nothing
 * is emitted while follow mode is off. Each remaining state picks a list of points by ride status:
 * one point centres the map, and two or more fit the map to their bounds.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.google.android.gms.maps.model.LatLng
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.ui.screens.ride.status.map.BoundsUpdate
import com.dormeria.ui.screens.ride.status.map.MapUpdate
import com.dormeria.ui.screens.ride.status.map.PositionUpdate
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.toBounds
import com.dormeria.utils.extensions.toLatLng
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

/**
 * distinctUntilChanged runs before the follow filter. Switching followMe from false back to true
 * therefore counts as a change, and the map re-centres even when no location moved.
 */
private fun Observable<State>.mapUpdateEvent(): Observable<MapUpdate> =
    ofType<State.Ready>()
        .distinctUntilChanged { state, other -> state.isSameReadyState(other) }
        .filter((State.Ready::isFollowMe))
        .map((State.Ready::toMapUpdate))

/**
 * Compares rideData only by its four locations. A changed route or fare alone is not treated as a
 * new scene.
 */
private fun State.Ready.isSameReadyState(other: State.Ready) =
    this.rideStatus == other.rideStatus &&
            areRideLocationsEqual(this.rideData, other.rideData) &&
            this.positionData == other.positionData &&
            this.followMe == other.followMe

private fun State.Ready.isFollowMe(): Boolean = followMe

private fun State.Ready.toMapUpdate(): MapUpdate {
    val scene = resolveMapScene()
    return when {
        // This branch cannot be reached from resolveMapScene, because its fallback always holds
        // the non-null origin and destination.
        scene.isEmpty() -> error("Scene locations must not be empty in $this")
        scene.size == 1 -> PositionUpdate(scene.first())
        else -> BoundsUpdate(scene.toBounds())
    }
}

private fun areRideLocationsEqual(r1: RideData, r2: RideData): Boolean =
  r1.pickup == r2.pickup &&
            r1.origin == r2.origin &&
            r1.dropoff == r2.dropoff &&
            r1.destination == r2.destination

/**
 * Picks the points to frame for the current status and uses the whole ride when that pick is
 * empty. Example: MovingToDropoff with no vehicle or user position gives pickup, dropoff and
 * destination.
 */
private fun State.Ready.resolveMapScene(): List<LatLng> {
    val pickup = rideData.pickup?.toLatLng()
    val dropoff = rideData.dropoff?.toLatLng()
    val origin = rideData.origin.toLatLng()
    val destination = rideData.destination.toLatLng()
    val vehicle = positionData.vehicle?.toLatLng()
    val user = positionData.user
    val defaultScene = listOfNotNull(
        origin, pickup, dropoff, destination
    )
    // Falls back to the whole ride when the status-specific scene has no locations
    return when (rideStatus) {
        RideStatus.Booked.Current.MovingToPickup, RideStatus.Booked.Current.ArrivedAtPickup -> listOfNotNull(
            pickup, origin, vehicle, user
        )
        RideStatus.Booked.Current.MovingToDropoff -> listOfNotNull(
            vehicle ?: user ?: pickup,
            dropoff,
            destination
        )
        RideStatus.Booked.Current.ArrivedAtDropoff -> listOfNotNull(
            vehicle, dropoff, destination
        )
        is RideStatus.Booked.Finished.Unrated -> listOfNotNull(
            dropoff, destination
        )
        else -> defaultScene
    }.takeIf { it.isNotEmpty() } ?: defaultScene
}

/**
 * Exposes mapUpdateEvent to code outside this file.
 */
val Observable<State>.actionMapUpdate: Observable<MapUpdate>
    get() {
        return mapUpdateEvent()
    }


fun ApiVehiclePosition.toLatLng(): LatLng = LatLng(lat, lng)
