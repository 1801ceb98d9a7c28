package com.dormeria.domain.payment.actions

import androidx.fragment.app.FragmentActivity

/**
 * Opens PayPal in the browser so the user can authorise a new PayPal payment method.
 */
interface StartPaypalFlowAction {
    operator fun invoke(hostActivity: FragmentActivity, clientToken: String): Result

    sealed class Result {
        object Started : Result()
        object Error : Result()
    }
}
