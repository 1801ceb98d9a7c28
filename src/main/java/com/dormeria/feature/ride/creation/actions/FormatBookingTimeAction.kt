/*
 * Formats a booking time for display in a given time zone and returns a text reference.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.textref.TextRef
import java.time.ZoneId

fun interface FormatBookingTimeAction {
    operator fun invoke(bookingTime: BookingTime, zoneId: ZoneId): TextRef
}
