/*
 * Declares the user-location stream and converts Maps LatLng values into domain points for its
 * implementation.
 */
package com.dormeria.lib.location.actions

import com.dormeria.domain.map.models.Point
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Flowable

import se.gustavkarlsson.koptional.Optional

/**
 * Retrieves the current location of the user.
 */
interface GetUserLocationAction {
    operator fun invoke(): Flowable<Optional<Point>>
}

/**
 * Copies both coordinates unchanged, with no range checks.
 */
internal fun LatLng.toPoint(): Point = Point(
    latitude = latitude,
    longitude = longitude
)
