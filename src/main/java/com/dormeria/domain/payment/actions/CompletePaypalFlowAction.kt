package com.dormeria.domain.payment.actions

/**
 * What comes back from the browser after [StartPaypalFlowAction].
 */
interface CompletePaypalFlowAction {
    sealed class Result {
        object NoBrowserResult : Result()
        object Completing : Result()
        data class Success(val secureElement: String, val nonce: String) : Result()
        object UserCancelled : Result()
        object Error : Result()
    }
}
