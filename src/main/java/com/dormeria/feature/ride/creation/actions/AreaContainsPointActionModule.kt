package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.map.models.Point
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class AreaContainsPointActionModule {

    @Provides
    @Reusable
    fun provide(): AreaContainsPointAction = AreaContainsPointAction { area, point ->
        area.coordinates.any { polygon ->
            polygon.first().contains(point) && polygon.drop(1).none { hole -> hole.contains(point) }
        }
    }

    /**
     * Ray casting over a ring of [longitude, latitude] positions: a ray from the point crosses
     * the ring's edges an odd number of times when the point is inside.
     */
    private fun List<List<Double>>.contains(point: Point): Boolean {
        var inside = false
        var previous = last()
        for (position in this) {
            val (longitude, latitude) = position
            val (previousLongitude, previousLatitude) = previous
            if ((latitude > point.latitude) != (previousLatitude > point.latitude) &&
                point.longitude < (previousLongitude - longitude) * (point.latitude - latitude) / (previousLatitude - latitude) + longitude
            ) {
                inside = !inside
            }
            previous = position
        }
        return inside
    }
}
