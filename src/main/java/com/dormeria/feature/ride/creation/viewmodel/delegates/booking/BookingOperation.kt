package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

/**
 * How far booking the offer got: paying and creating the booking, then waiting for the server to
 * report the ride booked.
 */
sealed class BookingOperation {
    object Booking : BookingOperation()
    object ConfirmingBooking : BookingOperation()
}
