/*
 * Dagger module that binds DefaultGetRecommendedMapViewportAction wherever a
 * GetRecommendedMapViewportAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class GetRecommendedMapViewportActionModule {
    @Binds
    abstract fun bindGetRecommendedMapViewportAction(
        action: DefaultGetRecommendedMapViewportAction,
    ): GetRecommendedMapViewportAction
}
