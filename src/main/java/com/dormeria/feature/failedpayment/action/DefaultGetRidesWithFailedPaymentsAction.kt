/*
 * Asks the API service for the rides whose payment failed and awaits the Rx result in a coroutine,
 * after passing it through mapResultOrError.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class DefaultGetRidesWithFailedPaymentsAction @Inject constructor(
    private val iokiService: IokiService,
) : GetRidesWithFailedPaymentsAction {

    /**
     * await resumes with the list or throws any error the Rx chain emits, so callers must catch
     * failures.
     */
    override suspend fun invoke(): List<ApiRideResponse> =
        iokiService.getRidesWithFailedPayments().mapResultOrError().await()
}
