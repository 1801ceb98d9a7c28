/*
 * Cancels a ride through the API service and maps each kind of API result to a cancel result. API
 * errors are logged and carry the server's user message, if there is one. Generic errors are
 * logged and carry no message. Connectivity errors map to their own case without logging.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.getUserErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import io.reactivex.Single
import javax.inject.Inject

class DefaultCancelRideAction @Inject constructor(
    private val iokiService: IokiService,
) : CancelRideAction {

    override fun invoke(rideId: String, rideVersion: Int): Single<CancelRideAction.Result> =
        iokiService.cancelRide(rideId, ApiCancellationRequest(rideVersion, null)).map { result ->
            when (result) {
                is Result.Success -> CancelRideAction.Result.Success
                is Result.Error.Api -> {
                    logApiError(result) { "Could not cancel ride" }
                    CancelRideAction.Result.Error(result.getUserErrorMessage())
                }
                is Result.Error.Connectivity -> CancelRideAction.Result.ConnectivityError
                is Result.Error.Generic -> {
                    logError(result.error)
                    CancelRideAction.Result.Error(null)
                }
            }
        }
}
