/*
 * Books a ride and always reports the outcome as a PurchaseResult. When a payment method is given,
 * the payment step runs first and the booking is sent from its callback. The booking request goes
 * through Retryable with the caller's ride version. If that version conflicts, a fresh version is
 * fetched from the service and the request is sent again. Service results become PurchaseResult
 * variants, and any error left over becomes UnknownError.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.getUserErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultPurchaseBookingAction @Inject constructor(
    private val purchaseAction: PurchaseAction,
    private val iokiService: IokiService,
) : PurchaseBookingAction {

    override fun invoke(
        hostFragment: Fragment,
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?,
    ): Single<PurchaseResult<Unit>> = Single.defer {
        // A payment method means purchaseAction runs first and the booking is created in its
        // callback with the element it passes. With no method, the booking is created directly and
        // neither value is set.
        if (paymentMethod != null) {
            purchaseAction(
                hostFragment = hostFragment,
                paymentMethod = paymentMethod,
                callback = { paypalSecureElement ->
                    createBookingWithVersionResolution(
                        rideId = rideId,
                        rideVersion = rideVersion,
                        paymentMethod = paymentMethod,
                        paypalSecureElement = paypalSecureElement,
                    )
                }
            )
        } else {
            createBookingWithVersionResolution(
                rideId = rideId,
                rideVersion = rideVersion,
                paymentMethod = null,
                paypalSecureElement = null,
            )
        }
    }

    private fun createBookingWithVersionResolution(
        rideId: String,
        rideVersion: Int,
        paymentMethod: PaymentMethod?,
        paypalSecureElement: String?,
    ) = run {
        // The isLoggable check keeps the message string from being built when WARN logging is off.
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(this, "Create Booking - Start with id '$rideId' and version '$rideVersion' ", null)
        }

        // Retryable receives three things: the caller's version as the first value,
        // fetchRideVersion as the source of a new version, and the booking request as the work to
        // run with each version.
        Retryable
            .retryOnConflict(
                { Single.just(rideVersion) },
                increment = {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this, "Create Booking - Retry (retryWith)! Calling getRide with id '$rideId'", null)
                    }
                    iokiService.fetchRideVersion(rideId, this)
                },
                perform = { version ->
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this, "Create Booking - Retry (perform)! New(?) Version is $version", null)
                    }
                    val request = ApiBookingRequest(
                        rideVersion = version,
                        paymentMethod = paymentMethod?.toApiPaymentMethod(),
                        paypalOrder = paypalSecureElement,
                    )
                    createBooking(
                        rideId = rideId,
                        request = request
                    )
                },
            )
            //"Finally" it is guaranteed that a result is returned.
            //Worst case it is an UnknownError.
            .onErrorReturn { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Create Booking - Retried too many times. We return UnknownError", error)
                }
                PurchaseResult.UnknownError(errorMessage = null)
            }
    }

    /**
     * Maps each service Result to a PurchaseResult. Success becomes Success(Unit), an API error
     * becomes UnknownError with the user message, connectivity becomes ConnectivityError and a
     * generic error becomes UnknownError with no message.
     */
    private fun createBooking(
        rideId: String,
        request: ApiBookingRequest,
    ): Single<PurchaseResult<Unit>> {
        return iokiService.createBooking(rideId = rideId, request = request)
            .map<PurchaseResult<Unit>> { result ->
                when (result) {
                    is Result.Success -> PurchaseResult.Success(Unit)
                    is Result.Error.Api -> {
                        // This runs before logging, so if it throws, the API error is neither
                        // logged nor mapped here; the exception leaves map and goes to Retryable.
                        throwIfConflict(result, this)
                        logApiError(result) { "Failed to create booking" }
                        PurchaseResult.UnknownError(errorMessage = result.getUserErrorMessage())
                    }
                    is Result.Error.Connectivity -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to create booking. Connectivity error", result.error)
                        }
                        PurchaseResult.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Failed to create booking", result.error)
                        }
                        PurchaseResult.UnknownError(errorMessage = null)
                    }
                }
            }
    }

}
