/*
 * Declares the booking-purchase action and two helpers it can use while booking. throwIfConflict
 * stops on an HTTP 409 API error by throwing Http409ConflictException with a text for the user,
 * after logging a warning. fetchRideVersion loads the ride and emits its current version, logging
 * the whole ride.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.service.Http409ConflictException
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.getUserErrorMessage
import com.dormeria.api.service.mapResultOrError
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import io.reactivex.Single

/**
 * Books the ride in version [rideVersion], paying first with [paymentMethod] when there is one.
 */
interface PurchaseBookingAction {
    operator fun invoke(
        hostFragment: Fragment,
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?,
    ): Single<PurchaseResult<Unit>>
}

// Turns an HTTP 409 into an exception so that the booking can be retried.
internal fun throwIfConflict(error: Result.Error.Api, action: PurchaseBookingAction) {
    // Any other status returns without throwing and leaves the error to the caller.
    if (error.httpStatusCode == 409) {
        // Checking the level first skips building the message when warnings are not logged.
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(action, "Create Booking - API call failed with 409 error '${error.errors}'", null)
        }
        // Falls back to the generic error text when getUserErrorMessage yields null.
        val textRef = error.getUserErrorMessage() ?: TextRef.stringRes(R.string.common_error_generic)
        throw Http409ConflictException(textRef)
    }
}

/**
 * Emits only the version once mapResultOrError has turned the getRide response into the ride.
 */
internal fun IokiService.fetchRideVersion(rideId: String, action: PurchaseBookingAction): Single<Int> {
    return getRide(rideId)
        .mapResultOrError()
        .map { ride ->
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(
                    action,
                    "Create Booking - " +
                        "Got ride from API. " +
                        "Response contains id ${ride.id} and version ${ride.version}. " +
                        "Full object: $ride",
                    null
                )
            }
            ride.version
        }
}
