/*
 * Asks the API whether a product can serve a ride between two locations at the booking time, and
 * maps the answer to an InquireRideAction result. API and generic errors are logged before they
 * are mapped, and connectivity errors are not logged. The file also defines the
 * BookingTime.instant extension, which ride creation and time validation in this package also
 * read.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.getUserErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.logger.logError
import dagger.Reusable
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject

@Reusable
class DefaultInquireRideAction @Inject constructor(
    private val iokiService: IokiService,
) : InquireRideAction {

    /**
     * A product that serves the request gives Valid, one that does not gives Invalid; a failed
     * call gives ConnectivityError or UnknownError with the server's message, if any.
     */
    override fun invoke(
        product: ApiProduct,
        request: InquireRideAction.Request
    ): Single<InquireRideAction.Result> {
        // A single instant serves both locations, so origin and destination are asked about the
        // same moment.
        val time = request.bookingTime.instant
        val inquiry = ApiRideInquiryRequest(
            product.id,
            createLocation(request.origin, time),
            createLocation(request.destination, time),
        )
        return iokiService.inquireRide(inquiry).map { result ->
            when (result) {
                is Result.Success -> with(result.value) {
                    // Only the availability flag decides between the two results. Only the
                    // available result is given the product.
                    if (availability.available) toAvailable(product) else toInvalid()
                }
                is Result.Error.Api -> {
                    logApiError(result) { "Could not inquire ride" }
                    InquireRideAction.Result.UnknownError(result.getUserErrorMessage())
                }
                is Result.Error.Connectivity -> InquireRideAction.Result.ConnectivityError
                is Result.Error.Generic -> {
                    logError(result.error)
                    // A generic error never carries a message for the user.
                    InquireRideAction.Result.UnknownError(null)
                }
            }
        }
    }
}

/**
 * The instant the API gets for both locations of a request.
 */
internal val BookingTime.instant: Instant
    get() = when (this) {
        is BookingTime.Fixed -> instant
    }
