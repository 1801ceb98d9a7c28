/*
 * Keeps the map's bottom padding and some overlay views in step with a bottom sheet as the user
 * moves it. On each slide callback it looks up the sheet's behavior once and caches it. Then, only
 * while the sheet is dragging or settling, it calls setBottomMapPadding and shifts every given
 * view down by the sheet's height minus its peek height, scaled by (1 - slideOffset). State
 * changes are ignored.
 */
package com.dormeria.ui.screens.ride.status

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING

class RideStatusBottomSheetCallback(

        private val map: GoogleMap,

        private vararg val views: View

) : BottomSheetCallback() {

    /**
     * Filled lazily on the first onSlide, because BottomSheetBehavior.from needs the sheet view,
     * which arrives only with the callback.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // setup BottomSheetBehavior
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        // adjust map padding
        bottomSheetBehavior?.let { behavior ->
            val state = behavior.state
            // In settled states nothing is updated, so the views keep the last offset set while
            // moving.
            if (state == STATE_DRAGGING || state == STATE_SETTLING) {
                setBottomMapPadding(map, bottomSheet.height, behavior.peekHeight, slideOffset)
                views.forEach {
                    // Example: height 600, peek 200, offset 0.25 gives 400 * 0.75 = 300 px down.
                    // Fully expanded (offset 1) gives 0 and collapsed (offset 0) gives 400.
                    it.translationY = (bottomSheet.height - behavior.peekHeight) * (1 - slideOffset)
                }
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

}
