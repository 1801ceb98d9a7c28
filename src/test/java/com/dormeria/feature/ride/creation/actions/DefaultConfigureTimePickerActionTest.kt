/*
 * Checks the time-picker settings from DefaultConfigureTimePickerAction under a clock fixed at
 * 10:00Z. The product(...) flags vary, and the expected start times follow from them. For the
 * product used in the first test, prebooking spans 35 minutes to 7 days from now.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import java.time.Instant

class DefaultConfigureTimePickerActionTest {

    private val now = Instant.parse("2025-06-02T10:00:00Z")
    /**
     * The clock lambda always returns now, so every expected time is exact.
     */
    private val action = DefaultConfigureTimePickerAction { now }

    @Test
    fun `a valid previous time is kept`() {
        // Three hours ahead lies within the 35-minute to 7-day window.
        val previous = BookingTime.Fixed(now.plus(Duration.ofHours(3)), Lounge.Arrival)

        val config = action(product(destinationTimeBasedMatching = true), previous)

        assertEquals(previous, config.initialTime)
        assertEquals(Duration.ofMinutes(35), config.prebookingStartOffset)
        assertEquals(Duration.ofDays(7), config.prebookingEndOffset)
    }

    @Test
    fun `an arrival time without destination time based matching is replaced`() {
        val previous = BookingTime.Fixed(now.plus(Duration.ofHours(3)), Lounge.Arrival)

        val config = action(product(destinationTimeBasedMatching = false), previous)

        // Without destination-time-based matching, an Arrival time is dropped for a departure now.
        assertEquals(BookingTime.Fixed(now, Lounge.Departure), config.initialTime)
    }

    @Test
    fun `an ad hoc product starts now`() {
        assertEquals(BookingTime.Fixed(now, Lounge.Departure), action(product(), null).initialTime)
    }

    @Test
    fun `prebooking starts at now plus the start offset`() {
        val config = action(product(adHocBookable = false), null)

        // Worked number: 10:00Z plus 35 minutes is 10:35Z, the first time that can be prebooked.
        assertEquals(BookingTime.Fixed(now.plus(Duration.ofMinutes(35)), Lounge.Departure), config.initialTime)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a product that is not prebookable fails`() {
        action(product(prebookable = false), null)
    }
}
