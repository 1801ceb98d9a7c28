/*
 * Formats the start and end with TimeFormatter in the same zone and joins them with an en dash.
 */
package com.dormeria.ui.formatters.time

import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject

/** Shows a time window, e.g. "14:05 – 14:20". */
class TimeRangeFormatter @Inject constructor(
    private val timeFormatter: TimeFormatter,
) {
    /**
     * The order of start and end is not checked; they are printed as given.
     */
    fun format(start: Instant, end: Instant, zoneId: ZoneId): String =
        "${timeFormatter.formatTime(start, zoneId)} – ${timeFormatter.formatTime(end, zoneId)}"
}
