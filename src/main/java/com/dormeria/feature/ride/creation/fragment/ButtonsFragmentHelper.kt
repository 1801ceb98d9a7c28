/*
 * Connects the ride-creation fragment's menu, my-location and back buttons to ButtonsViewModel.
 * bindViewModel pushes view-model values into the views and caches the latest analytics events.
 * bindView installs click listeners that forward each tap to the view model and then track the
 * cached event, if one is set. Both methods look up views through requireView, so they need the
 * fragment's view to exist.
 */
package com.dormeria.feature.ride.creation.fragment

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.viewmodel.ButtonsViewModel
import com.dormeria.feature.ride.creation.viewmodel.delegates.ButtonState
import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.lib.tracking.track
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.fade
import com.dormeria.utils.extensions.fadeUsingGone
import com.dormeria.utils.extensions.visible

internal class ButtonsFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: ButtonsViewModel
) : FragmentHelper {

    /**
     * These hold the latest events from the view model; while one is null, taps on its button are
     * not tracked.
     */
    private var trackMenuFabTapEvent: AnalyticsEvent? = null
    private var trackPositionFabTapEvent: AnalyticsEvent? = null

    override fun bindViewModel() {
        fragment.bind(viewModel.myLocationButtonState) {
            // Disabled keeps the button shown but not clickable, while Gone also disables it so a
            // button fading out cannot be tapped.
            when (it) {
                ButtonState.Enabled -> {
                    fragment.requireView().findViewById<FloatingActionButton>(R.id.myLocationButton).isEnabled = true
                    fragment.requireView().findViewById<View>(R.id.myLocationButton).fade(View.VISIBLE)
                }
                ButtonState.Disabled -> {
                    fragment.requireView().findViewById<FloatingActionButton>(R.id.myLocationButton).isEnabled = false
                    fragment.requireView().findViewById<View>(R.id.myLocationButton).fade(View.VISIBLE)
                }
                ButtonState.Gone -> {
                    fragment.requireView().findViewById<FloatingActionButton>(R.id.myLocationButton).isEnabled = false
                    fragment.requireView().findViewById<View>(R.id.myLocationButton).fade(View.GONE)
                }
            }
        }
        fragment.bind(viewModel.menuButtonNotificationDotVisible) { fragment.requireView().findViewById<View>(R.id.menuButtonNotificationDot).visible(it) }
        fragment.bind(viewModel.backButtonVisible) { fragment.requireView().findViewById<View>(R.id.backButton).fadeUsingGone(it) }
        // Here the event is only stored; it is tracked just when the matching button is clicked in
        // bindView.
        fragment.bind(viewModel.trackMenuFabTapEvent) { trackMenuFabTapEvent = it.value }
        fragment.bind(viewModel.trackPositionFabTapEvent) { trackPositionFabTapEvent = it.value }
    }

    override fun bindView() {
        fragment.requireView().findViewById<FloatingActionButton>(R.id.menuButton).setOnClickListener {
            viewModel.onMenuButtonClicked()
            // The event is tracked after the view model has handled the click; if no event has
            // arrived yet, nothing is tracked.
            trackMenuFabTapEvent?.track()
        }
        fragment.requireView().findViewById<FloatingActionButton>(R.id.myLocationButton).setOnClickListener {
            viewModel.onMyLocationButtonClicked(fragment.requireActivity())
            trackPositionFabTapEvent?.track()
        }
        fragment.requireView().findViewById<FloatingActionButton>(R.id.backButton).setOnClickListener {
            viewModel.onBackButtonClicked()
        }
    }
}
