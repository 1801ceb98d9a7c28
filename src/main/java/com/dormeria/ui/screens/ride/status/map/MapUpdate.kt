/*
 * The two ways the map camera can move: to centre on one point, or to fit an area.
 */
package com.dormeria.ui.screens.ride.status.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Where the map is to look.
 */
sealed class MapUpdate

data class PositionUpdate(val latLng: LatLng) : MapUpdate()

data class BoundsUpdate(val bounds: LatLngBounds) : MapUpdate()
