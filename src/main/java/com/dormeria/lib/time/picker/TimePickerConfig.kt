package com.dormeria.lib.time.picker

import com.dormeria.domain.ride.models.BookingTime
import java.time.Duration
import java.time.ZoneId

/**
 * What the time picker offers: it starts on [initialTime] and shows times in [timezone], in
 * [step]s, from now plus [prebookingStartOffset] to now plus [prebookingEndOffset] and, when
 * [adHocBookable], now. Arrival times only with [destinationTimeBasedMatching].
 */
data class TimePickerConfig(
    val initialTime: BookingTime.Fixed,
    val timezone: ZoneId,
    val destinationTimeBasedMatching: Boolean,
    val prebookingStartOffset: Duration,
    val prebookingEndOffset: Duration,
    val adHocBookable: Boolean,
    val step: Duration,
)
