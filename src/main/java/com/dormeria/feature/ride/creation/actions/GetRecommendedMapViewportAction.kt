package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.feature.ride.creation.domain.MapViewport
import io.reactivex.Single

/**
 * The zoom at which a single location is picked on the map.
 */
const val LOCATION_ZOOM = 16f

fun interface GetRecommendedMapViewportAction {
    /**
     * Where the map shows the product when the user's location is unknown.
     */
    operator fun invoke(product: ApiProduct): Single<MapViewport.CenterOnPoint>
}
