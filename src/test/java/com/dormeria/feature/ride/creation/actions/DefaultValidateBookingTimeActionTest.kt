/*
 * Checks DefaultValidateBookingTimeAction under a clock fixed at 10:00Z. Each booking time is
 * given as an offset from now and checked against a product built by product(...) with one flag
 * changed. The results cover both ad hoc times and prebooked times.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeAction.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import java.time.Instant

class DefaultValidateBookingTimeActionTest {

    private val now = Instant.parse("2025-06-02T10:00:00Z")
    private val action = DefaultValidateBookingTimeAction { now }

    private fun validate(fromNow: Duration, product: ApiProduct) =
        action(BookingTime.Fixed(now.plus(fromNow), Lounge.Departure), product)

    @Test
    fun `a time about now is an ad hoc ride`() {
        // Two minutes ago still counts as now and is Ok, while ten minutes ago is InPast. A time
        // about now fails only when the product is not ad hoc bookable.
        assertEquals(Result.Ok, validate(Duration.ofMinutes(-2), product()))
        assertEquals(Result.Error.AdHocNotPossible, validate(Duration.ZERO, product(adHocBookable = false)))
        assertEquals(Result.Error.InPast, validate(Duration.ofMinutes(-10), product()))
    }

    @Test
    fun `a later time must lie in the prebooking threshold`() {
        // One hour ahead is within the window. Twenty minutes is TooEarly and eight days is
        // TooLate. The same one hour fails when the product is not prebookable.
        assertEquals(Result.Ok, validate(Duration.ofHours(1), product()))
        assertEquals(Result.Error.PrebookingNotPossible, validate(Duration.ofHours(1), product(prebookable = false)))
        assertEquals(Result.Error.TooEarly, validate(Duration.ofMinutes(20), product()))
        assertEquals(Result.Error.TooLate, validate(Duration.ofDays(8), product()))
    }
}
