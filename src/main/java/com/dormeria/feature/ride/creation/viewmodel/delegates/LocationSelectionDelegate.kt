package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiStation
import com.dormeria.textref.TextRef
import io.reactivex.Observable

/**
 * The origin and destination steps: the location being picked on the map or from the fixed
 * stations.
 */
internal interface LocationSelectionDelegate {
    /** The address of the location being picked, or a placeholder while it is looked up. */
    val locationText: Observable<TextRef>

    /** True while the picked location has an address, is not confirmed yet and the map rests. */
    val confirmLocationEnabled: Observable<Boolean>

    /** The product's fixed stations inside the area of the step. */
    val fixedStations: Observable<List<ApiStation>>

    fun onConfirmLocationClicked()

    fun onFixedStationSelected(station: ApiStation)
}
