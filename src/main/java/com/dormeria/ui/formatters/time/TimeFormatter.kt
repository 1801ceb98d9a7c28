package com.dormeria.ui.formatters.time

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

/** Shows points in time in the zone of the product they belong to, in the device's language. */
class TimeFormatter @Inject constructor() {

    /** e.g. "14:05". */
    fun formatTime(instant: Instant, zoneId: ZoneId): String =
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(zoneId).format(instant)

    /** e.g. "24.12.25, 14:05". */
    fun formatDateTime(instant: Instant, zoneId: ZoneId): String =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(zoneId).format(instant)
}
