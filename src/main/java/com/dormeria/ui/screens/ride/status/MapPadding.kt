package com.dormeria.ui.screens.ride.status

import com.google.android.gms.maps.GoogleMap

/**
 * Keeps the map's content clear of the bottom sheet, which shows [peekHeight] of its
 * [sheetHeight] when collapsed (slideOffset 0) and all of it when expanded (slideOffset 1).
 */
fun setBottomMapPadding(map: GoogleMap, sheetHeight: Int, peekHeight: Int, slideOffset: Float) {
    map.setPadding(0, 0, 0, (peekHeight + (sheetHeight - peekHeight) * slideOffset).toInt())
}
