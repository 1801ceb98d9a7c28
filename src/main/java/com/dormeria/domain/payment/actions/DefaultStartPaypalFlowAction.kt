package com.dormeria.domain.payment.actions

import androidx.fragment.app.FragmentActivity
import com.dormeria.domain.payment.provider.PaymentProvider
import javax.inject.Inject

internal class DefaultStartPaypalFlowAction @Inject constructor() : StartPaypalFlowAction {

    override fun invoke(hostActivity: FragmentActivity, clientToken: String): StartPaypalFlowAction.Result =
        if (PaymentProvider.startPaypalFlow(clientToken)) {
            StartPaypalFlowAction.Result.Started
        } else {
            StartPaypalFlowAction.Result.Error
        }
}
