package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.map.models.Point

/**
 * What the map shows: one point at a zoom level, or a box it fits on screen.
 */
sealed class MapViewport {
    data class CenterOnPoint(val point: Point, val zoom: Float) : MapViewport()

    data class FitBoundingBox(val boundingBox: BoundingBox) : MapViewport()
}

data class BoundingBox(val southWest: Point, val northEast: Point)
