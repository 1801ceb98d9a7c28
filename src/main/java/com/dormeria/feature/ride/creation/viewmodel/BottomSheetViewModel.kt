/*
 * Exposes the bottom sheet's content to the fragment by forwarding every BottomSheetDelegate
 * member to the injected DefaultBottomSheetDelegate.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.BottomSheetDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBottomSheetDelegate
import javax.inject.Inject

@RideCreationScope
internal class BottomSheetViewModel @Inject constructor(
    bottomSheetDelegate: DefaultBottomSheetDelegate,
) : BottomSheetDelegate by bottomSheetDelegate
