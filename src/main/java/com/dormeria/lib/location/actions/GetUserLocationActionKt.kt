@file:JvmName("GetUserLocationActionKt")

package com.dormeria.lib.location.actions

import com.google.android.gms.maps.model.LatLng
import com.dormeria.domain.map.models.Point

/**
 * Converts to the domain Point so callers need no Maps SDK types.
 */
internal fun LatLng.toPoint(): Point = Point(
    latitude = latitude,
    longitude = longitude
)
