package com.dormeria.feature.failedpayment.action

import com.dormeria.api.models.ApiRideResponse

/**
 * The user's rides whose payment failed.
 */
interface GetRidesWithFailedPaymentsAction {
    suspend operator fun invoke(): List<ApiRideResponse>
}
