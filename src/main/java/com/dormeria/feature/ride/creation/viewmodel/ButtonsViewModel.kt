/*
 * Combines five delegates into one view model through Kotlin interface delegation, so each
 * interface member called on ButtonsViewModel is forwarded to the matching injected delegate. The
 * class holds no state or logic of its own, so any change in behaviour belongs in a delegate
 * implementation.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonVisibilityDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.MenuIconDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.MyLocationButtonDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.RideStateTrackingDelegate
import javax.inject.Inject

/**
 * The injector supplies all five delegates, and the scope annotation makes it reuse one instance
 * within RideCreationScope instead of building a new one per request.
 */
@RideCreationScope
internal class ButtonsViewModel @Inject constructor(
    menuIconDelegate: MenuIconDelegate,
    myLocationButtonDelegate: MyLocationButtonDelegate,
    backButtonVisibilityDelegate: BackButtonVisibilityDelegate,
    backButtonClickDelegate: BackButtonClickDelegate,
    rideStateTrackingDelegate: RideStateTrackingDelegate,
) : MenuIconDelegate by menuIconDelegate,
    MyLocationButtonDelegate by myLocationButtonDelegate,
    BackButtonVisibilityDelegate by backButtonVisibilityDelegate,
    BackButtonClickDelegate by backButtonClickDelegate,
    RideStateTrackingDelegate by rideStateTrackingDelegate
