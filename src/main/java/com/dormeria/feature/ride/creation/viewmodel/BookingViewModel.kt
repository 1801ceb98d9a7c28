package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingItineraryDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.CancelRideDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionDelegate
import javax.inject.Inject

/**
 * The booking step's content: the offer, its payment, its itinerary and its cancellation.
 */
@RideCreationScope
internal class BookingViewModel @Inject constructor(
    bookingDelegate: BookingDelegate,
    paymentSelectionDelegate: PaymentSelectionDelegate,
    bookingItineraryDelegate: BookingItineraryDelegate,
    cancelRideDelegate: CancelRideDelegate,
) : BookingDelegate by bookingDelegate,
    PaymentSelectionDelegate by paymentSelectionDelegate,
    BookingItineraryDelegate by bookingItineraryDelegate,
    CancelRideDelegate by cancelRideDelegate
