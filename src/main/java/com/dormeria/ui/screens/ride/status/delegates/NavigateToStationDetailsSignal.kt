package com.dormeria.ui.screens.ride.status.delegates

import androidx.annotation.StringRes
import com.dormeria.api.models.ApiStation
import java.time.Instant

/**
 * Opens the details of [station], the ride's pickup or drop-off ([isDropoff]) at [time].
 */
data class NavigateToStationDetailsSignal(
    val station: ApiStation,
    @StringRes val titleRes: Int,
    val time: Instant?,
    val isDropoff: Boolean,
)
