package com.dormeria.domain.payment.actions

import kotlinx.coroutines.flow.Flow

/**
 * What comes back from the browser after [StartPaypalFlowAction].
 */
interface CompletePaypalFlowAction {
    operator fun invoke(): Flow<Result>

    sealed class Result {
        object NoBrowserResult : Result()
        object Completing : Result()
        data class Success(val secureElement: String, val nonce: String) : Result()
        object UserCancelled : Result()
        object Error : Result()
    }
}
