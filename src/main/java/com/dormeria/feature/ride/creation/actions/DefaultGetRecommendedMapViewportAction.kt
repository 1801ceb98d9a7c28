package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.IOKI_HQ
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.plugins.bootstrap.BootstrapRepository
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class DefaultGetRecommendedMapViewportAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : GetRecommendedMapViewportAction {

    /**
     * The centre of the product's bounding box; without one, of the first product of the
     * bootstrap that has one, else IOKI_HQ.
     */
    override fun invoke(product: ApiProduct): Single<MapViewport.CenterOnPoint> =
        bootstrapRepository.getBootstrap().map { bootstrap ->
            val boundingBox = product.boundingBox ?: bootstrap.products.firstNotNullOfOrNull { it.boundingBox }
            val center = boundingBox?.run { Point((minLat + maxLat) / 2, (minLng + maxLng) / 2) }
            MapViewport.CenterOnPoint(center ?: IOKI_HQ, LOCATION_ZOOM)
        }
}
