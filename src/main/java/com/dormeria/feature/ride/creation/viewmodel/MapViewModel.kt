package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.MapDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.MarkerDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.ServiceAreaDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.UserLocationDelegate
import javax.inject.Inject

/**
 * Everything the map shows, and the map's camera moves back into the state.
 */
@RideCreationScope
internal class MapViewModel @Inject constructor(
    mapDelegate: MapDelegate,
    markerDelegate: MarkerDelegate,
    serviceAreaDelegate: ServiceAreaDelegate,
    userLocationDelegate: UserLocationDelegate,
) : MapDelegate by mapDelegate,
    MarkerDelegate by markerDelegate,
    ServiceAreaDelegate by serviceAreaDelegate,
    UserLocationDelegate by userLocationDelegate
