package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import io.reactivex.Maybe

fun interface ReverseGeocodeAction {
    /**
     * The address at the point, carrying that same point; empty when none is found or the lookup
     * fails.
     */
    operator fun invoke(point: Point): Maybe<Location.Address>
}
