/*
 * Contract for checking a booking time against a product. The result is either Ok or a single
 * error reason.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime

fun interface ValidateBookingTimeAction {

    operator fun invoke(time: BookingTime, product: ApiProduct): Result

    sealed class Result {
        object Ok : Result()

        /**
         * DefaultValidateBookingTimeAction reports only the first check that fails, in the order
         * InPast, AdHocNotPossible, PrebookingNotPossible, TooEarly, TooLate.
         */
        sealed class Error : Result() {
            object AdHocNotPossible : Error()
            object PrebookingNotPossible : Error()
            object InPast : Error()
            object TooEarly : Error()
            object TooLate : Error()
        }
    }
}
