/*
 * Defines the suspending ride creation contract. It takes a product id, time, two addresses and
 * options, and returns either the new ride id or one of several error outcomes.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.TextRef

interface CreateRideAction {

    suspend operator fun invoke(
        productId: String,
        bookingTime: BookingTime,
        origin: Location.Address,
        destination: Location.Address,
        options: BookingOptions,
    ): Result

    sealed class Result {
        data class Success(val rideId: String) : Result()

        sealed class Error : Result() {
            /**
             * A null error means there is no user-facing text, which is what the generic error
             * handler returns.
             */
            data class Default(val error: TextRef?) : Error()
            /**
             * Returned for API errors that were already intercepted.
             */
            object NoMessage : Error()
            object OutstandingPayments : Error()
            object Connectivity : Error()
        }
    }
}
