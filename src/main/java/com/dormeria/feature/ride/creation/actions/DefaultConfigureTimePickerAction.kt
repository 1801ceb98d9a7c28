/*
 * Builds the time picker configuration for a prebookable product. The initial time is chosen in
 * priority order: a reusable earlier fixed booking, then the current instant for ad hoc products,
 * otherwise now clamped into the pre-booking window. That time is packed with the product's
 * timezone, matching mode, both offsets, the ad hoc flag and the five-minute step.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.time.picker.TimePickerConfig
import com.dormeria.utils.datetime.TimeProvider
import dagger.Reusable
import java.time.Duration
import java.time.Instant
import javax.inject.Inject

@Reusable
class DefaultConfigureTimePickerAction @Inject constructor(
    private val timeProvider: TimeProvider,
) : ConfigureTimePickerAction {

    override operator fun invoke(
        product: ApiProduct,
        previousBookingTime: BookingTime?,
    ): TimePickerConfig {
        // Fails with IllegalArgumentException for non-prebookable products, before the offsets are
        // computed.
        require(product.prebookable) { "Cannot create time picker configuration. Product is not prebookable: ${product.id}" }

        val prebookingStartOffset = calculatePrebookingStartOffset(product)
        val prebookingEndOffset = calculatePrebookingEndOffset(product)

        val initialTime = when {
            // The cast holds because the check has already confirmed the value is Fixed.
            isBookingTimeValidInitialTime(previousBookingTime, product) -> previousBookingTime as BookingTime.Fixed
            product.adHocBookable -> createInitialAdhocBookingTime()
            else -> createInitialBookingTime(prebookingStartOffset, prebookingEndOffset)
        }

        return TimePickerConfig(
            initialTime,
            product.timezone,
            product.rideOptions.destinationTimeBasedMatching,
            prebookingStartOffset,
            prebookingEndOffset,
            product.adHocBookable,
            TIME_PICKER_STEP,
        )
    }

    private fun isBookingTimeValidInitialTime(bookingTime: BookingTime?, product: ApiProduct): Boolean {
        return bookingTime is BookingTime.Fixed &&
            // Arrival times are only valid with destination time based matching
            (bookingTime.lounge != Lounge.Arrival || product.rideOptions.destinationTimeBasedMatching)
    }

    /**
     * Now always sits before the window when the start offset is positive. In that case it is
     * raised to the minimum: with a 20-minute start offset at 10:00, the result is 10:20.
     */
    private fun createInitialBookingTime(startOffset: Duration, endOffset: Duration): BookingTime.Fixed {
        val now: Instant = timeProvider.now()

        val minAllowedTime = now + startOffset
        val maxAllowedTime = now + endOffset

        // If the end offset is smaller than the start offset, the range is empty and coerceIn
        // throws.
        return BookingTime.Fixed(
            now.coerceIn(minAllowedTime..maxAllowedTime),
            Lounge.Departure,
        )
    }

    /**
     * Ad hoc products start at the current instant with no clamping.
     */
    private fun createInitialAdhocBookingTime(): BookingTime.Fixed {
        return BookingTime.Fixed(
            timeProvider.now(),
            Lounge.Departure,
        )
    }
}
