/*
 * Deletes a stored payment method on the server, then, only on success, refreshes the payment
 * method stream.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Completable
import javax.inject.Inject

internal class DefaultRemovePaymentMethodAction @Inject constructor(
    private val iokiService: IokiService,
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
) : RemovePaymentMethodAction {

    /**
     * Deferring moves the id check to subscription, so a method without an id fails the
     * Completable with IllegalArgumentException instead of throwing here.
     */
    override fun invoke(paymentMethod: PaymentMethod): Completable = Completable.defer {
        iokiService.deletePaymentMethod(requireNotNull(paymentMethod.id) { "Only stored payment methods can be removed" })
            .mapResultOrError()
            .ignoreElement()
            .doOnComplete { streamPaymentMethodsAction.refresh() }
    }
}
