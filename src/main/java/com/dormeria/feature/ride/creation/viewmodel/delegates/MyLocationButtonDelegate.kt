/*
 * Contract for the my-location button: handles clicks given a host activity and streams the button
 * state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable

interface MyLocationButtonDelegate {
  fun onMyLocationButtonClicked(hostActivity: FragmentActivity)
  val myLocationButtonState: Observable<ButtonState>
}
