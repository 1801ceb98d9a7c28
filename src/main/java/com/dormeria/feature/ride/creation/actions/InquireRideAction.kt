package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.TextRef

import io.reactivex.Single

import java.time.Instant

/**
 * Requests grow step by step: Time carries only the booking time, Origin adds a pickup address,
 * and Destination needs both addresses.
 */
interface InquireRideAction {
    sealed class Request {
        abstract val bookingTime: BookingTime

        data class Time(
            override val bookingTime: BookingTime
        ) : Request()

        data class Origin(
            override val bookingTime: BookingTime,
            val origin: Location.Address
        ) : Request()

        data class Destination(
            override val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address
        ) : Request()
    }

    /**
     * Valid and Invalid may both carry an optional assistance hint, while ConnectivityError holds
     * no data.
     */
    sealed class Result {
        object ConnectivityError : Result()

        data class Valid(
            val area: ApiArea,
            val constraints: BookingConstraints?,
            val assistance: Assistance?
        ) : Result()

        data class Invalid(
            val nextAvailability: Instant?,
            val assistance: Assistance?
        ) : Result()

        data class UnknownError(val message: TextRef?) : Result()
    }

    /**
     * The product decides which passenger options end up in the constraints of a Valid result.
     */
    operator fun invoke(
        product: ApiProduct,
        request: Request
    ): Single<Result>
}
