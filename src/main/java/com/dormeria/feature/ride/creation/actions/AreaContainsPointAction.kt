package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.map.models.Point

fun interface AreaContainsPointAction {
    /**
     * True when the point lies in one of the area's polygons and in none of that polygon's holes.
     */
    operator fun invoke(area: ApiArea, point: Point): Boolean
}
