/*
 * Maps a ride-creation state to the booking time modes its product allows, using its ad-hoc and
 * prebook flags.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State

import io.reactivex.functions.Function

class DefaultTimeSelectionTypeMapper : Function<Any, TimeSelectionType> {

  override fun apply(state: Any): TimeSelectionType {
    // The cast throws ClassCastException for any non-Ready input, so callers must pass only Ready
    // states.
    state as State.Ready
    val adHocBookable = state.product.adHocBookable
    val preBookable = state.product.prebookable

    // With both flags false, control reaches error and throws IllegalStateException.
    return when {
      adHocBookable && preBookable -> TimeSelectionType.AdHocAndPreBook
      !adHocBookable && preBookable -> TimeSelectionType.PreBookOnly
      adHocBookable -> TimeSelectionType.AdHocOnly
      else -> error("Unsupported time selection state: adHocBookable: $adHocBookable, preBookable: $preBookable")
    }
  }
}
