/*
 * Logs a non-API failure against the owning action and maps it to Default with no message.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.service.Result
import com.dormeria.lib.logger.logError

internal class CreateRideGenericErrorHandler(
    private val action: DefaultCreateRideAction,
) : (Result.Error.Generic) -> CreateRideAction.Result {
    override fun invoke(error: Result.Error.Generic): CreateRideAction.Result {
        action.logError(error.error)
        return CreateRideAction.Result.Error.Default(null)
    }
}
