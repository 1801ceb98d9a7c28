/*
 * Shares one stream of device positions among subscribers and keeps fused location updates running
 * only while they are needed. Each subscribe or dispose on updates changes a synchronized
 * subscriber count and calls updateRequest. updateRequest starts updates when there are
 * subscribers and permission, and removes them otherwise. Results from the callback go into a
 * BehaviorSubject, which also backs getLastKnown.
 */
package com.dormeria.lib.location

import android.annotation.SuppressLint
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.location.actions.GetLocationPermissionAction
import com.dormeria.utils.extensions.toLatLng
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject

@Suppress("TooManyFunctions")
class MyLocationProvider(
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val locationClient: FusedLocationProviderClient,
    private val request: LocationRequest,
    private val looper: Looper = Looper.getMainLooper()
) {
    /**
     * Holds the newest position and replays it to each new subscriber.
     */
    private val locationSubject: BehaviorSubject<LatLng> = BehaviorSubject.create()

    val updates: Flowable<LatLng> = locationSubject
        .doOnSubscribe { onSubscriberAdded() }
        .doOnDispose { onSubscriberRemoved() }
        .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Completes empty when no position has arrived yet.
     */
    fun getLastKnown(): Maybe<LatLng> = Maybe.fromCallable { locationSubject.value }

    @Volatile
    private var subscriberCount: Int = 0
    @Volatile
    private var requestInProgress: Boolean = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationSubject.onNext(locationResult.lastLocation.toLatLng())
        }
    }

    @Synchronized
    private fun onSubscriberAdded() {
        subscriberCount += 1
        updateRequest()
    }

    @Synchronized
    private fun onSubscriberRemoved() {
        subscriberCount -= 1
        updateRequest()
    }

    @SuppressLint("MissingPermission") // updates are only requested while the location permission is granted
    @Synchronized
    private fun updateRequest() {
        // Permission is read only when the count changes, so a grant or revoke takes effect on the
        // next subscribe or dispose.
        val withPermission = getLocationPermissionAction().value
        // A count going from 0 to 1 with permission starts updates, 1 to 2 or 2 to 1 leaves them
        // alone, and 1 to 0 removes them.
        if (!requestInProgress && subscriberCount > 0 && withPermission) {
            locationClient.requestLocationUpdates(request, callback, looper)
            requestInProgress = true
        } else if (requestInProgress && (subscriberCount <= 0 || !withPermission)) {
            locationClient.removeLocationUpdates(callback)
            requestInProgress = false
        }
    }
}
