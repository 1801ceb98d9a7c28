/*
 * Fetches the user's stored payment methods from IokiService and converts each API model to a
 * domain PaymentMethod.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import com.dormeria.domain.payment.actions.util.toPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultGetPaymentMethodsAction @Inject constructor(
    private val iokiService: IokiService,
) : GetPaymentMethodsAction {

    /**
     * mapResultOrError makes every error an onError, so callers get the whole list or a failure.
     */
    override fun invoke(): Single<List<PaymentMethod>> = iokiService.getPaymentMethods()
        .mapResultOrError()
        .map { paymentMethods -> paymentMethods.map(ApiPaymentMethod::toPaymentMethod) }
}
