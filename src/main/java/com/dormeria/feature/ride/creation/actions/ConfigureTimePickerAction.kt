/*
 * Declares how a time picker configuration is built from a product and an optional earlier booking
 * time. It also provides helpers that turn the product's pre-booking threshold into offsets from
 * now. Both helpers throw IllegalArgumentException when the threshold is missing.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.time.picker.TimePickerConfig
import java.time.Duration

fun interface ConfigureTimePickerAction {

    operator fun invoke(
        product: ApiProduct,
        previousBookingTime: BookingTime?,
    ): TimePickerConfig
}

val TIME_PICKER_STEP = Duration.ofMinutes(5)

// An additional safety padding of 5 minutes is added to the prebooking offset start threshold.
val OFFSET_START_SAFETY_PADDING: Duration = Duration.ofMinutes(5)

internal fun calculatePrebookingStartOffset(product: ApiProduct): Duration {
    val prebookingThreshold = product.rideOptions.preBookingThreshold?.minSeconds
    require(prebookingThreshold != null) {
        "Cannot calculate pre booking offset. preBookingThreshold is null"
    }

    // The minimum threshold plus padding gives the earliest offset: a minSeconds of 900 gives 15 +
    // 5 = 20 minutes.
    return Duration.ofSeconds(prebookingThreshold.toLong()) + OFFSET_START_SAFETY_PADDING
}

internal fun calculatePrebookingEndOffset(product: ApiProduct): Duration {
    val prebookingThreshold = product.rideOptions.preBookingThreshold?.maxSeconds
    require(prebookingThreshold != null) {
        "Cannot calculate pre booking offset. preBookingThreshold is null"
    }
    // No padding here, so a maxSeconds of 7200 gives exactly 2 hours.
    return Duration.ofSeconds(prebookingThreshold.toLong())
}
