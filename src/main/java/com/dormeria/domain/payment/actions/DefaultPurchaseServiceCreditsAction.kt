/*
 * Buys service credits: PurchaseAction takes payment first, then its callback sends a purchase
 * request with the amount, the method and any PayPal order, and maps the request's Result onto a
 * PurchaseResult.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiMoney
import com.dormeria.api.models.ApiServiceCreditsPurchaseRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.getUserErrorMessage
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultPurchaseServiceCreditsAction @Inject constructor(
    private val purchaseAction: PurchaseAction,
    private val iokiService: IokiService,
) : PurchaseServiceCreditsAction {

    /**
     * Cash and service credits skip payment, so the request goes out with a null PayPal order;
     * when unpaid, no request is sent. An API error carries the server's first user message or
     * null, a connectivity failure becomes ConnectivityError, and a generic failure becomes an
     * UnknownError without a message.
     */
    override fun invoke(hostFragment: Fragment, paymentMethod: PaymentMethod, amount: Money): Single<PurchaseResult<Unit>> =
        purchaseAction(
            hostFragment = hostFragment,
            paymentMethod = paymentMethod,
            callback = { paypalSecureElement ->
                val request = ApiServiceCreditsPurchaseRequest(
                    amount = ApiMoney(amount = amount.value, currency = amount.currency),
                    paymentMethod = paymentMethod.toApiPaymentMethod(),
                    paypalOrder = paypalSecureElement,
                )
                iokiService.purchaseServiceCredits(request).map { result ->
                    when (result) {
                        is Result.Success -> PurchaseResult.Success(Unit)
                        is Result.Error.Api -> PurchaseResult.UnknownError(errorMessage = result.getUserErrorMessage())
                        is Result.Error.Connectivity -> PurchaseResult.ConnectivityError
                        is Result.Error.Generic -> PurchaseResult.UnknownError(errorMessage = null)
                    }
                }
            },
        )
}
