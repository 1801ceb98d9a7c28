/*
 * Turns a booking time into a text reference that pairs a departure or arrival label with the date
 * and time, formatted in the given zone.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import java.time.ZoneId
import javax.inject.Inject

class DefaultFormatBookingTimeAction @Inject constructor(
    private val timeFormatter: TimeFormatter,
) : FormatBookingTimeAction {

    /**
     * e.g. "Departure 24.12.25, 14:05" or "Arrival 24.12.25, 14:05".
     */
    override fun invoke(bookingTime: BookingTime, zoneId: ZoneId): TextRef = when (bookingTime) {
        is BookingTime.Fixed -> TextRef.stringRes(
            when (bookingTime.lounge) {
                // The lounge picks the string resource. The formatted date and time is passed to
                // that string as its argument.
                Lounge.Departure -> R.string.ride_creation_booking_time_departure
                Lounge.Arrival -> R.string.ride_creation_booking_time_arrival
            },
            timeFormatter.formatDateTime(bookingTime.instant, zoneId),
        )
    }
}
