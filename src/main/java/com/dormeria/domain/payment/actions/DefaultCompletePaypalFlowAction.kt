package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.provider.PaymentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

internal class DefaultCompletePaypalFlowAction @Inject constructor() : CompletePaypalFlowAction {

    override fun invoke(): Flow<CompletePaypalFlowAction.Result> = PaymentProvider.paypalResults
        .map { CompletePaypalFlowAction.Result.Success(it.secureElement, it.nonce) }
}
