/*
 * Maps an API error from ride creation to a CreateRideAction result, using the owning action as
 * the log tag. The checks run in order. Intercepted errors give NoMessage with no logging. The
 * failed-payments code gives OutstandingPayments with a warning. Anything else is logged and
 * becomes Default, carrying the API's user message.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.service.Result
import com.dormeria.api.service.getUserErrorMessage
import com.dormeria.api.service.hasErrorCode
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

internal class CreateRideApiErrorHandler(
    private val action: DefaultCreateRideAction,
) : (Result.Error.Api) -> CreateRideAction.Result {
    override fun invoke(error: Result.Error.Api): CreateRideAction.Result {
        return when {
            // Checked first, so an intercepted error is never logged, even if it carries the
            // payments code.
            error.intercepted -> CreateRideAction.Result.Error.NoMessage
            error.hasErrorCode(ApiErrorCode.CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS) -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(action, "Could not create ride due to failed payments", null)
                }
                CreateRideAction.Result.Error.OutstandingPayments
            }
            else -> {
                action.logApiError(error) { "Could not create ride" }
                CreateRideAction.Result.Error.Default(error.getUserErrorMessage())
            }
        }
    }
}
