/*
 * Lists the payment method types the bootstrap enables, asking isPaymentMethodTypeEnabled about
 * each.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultGetPaymentMethodTypesAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : GetPaymentMethodTypesAction {

    /**
     * Filtering values() keeps their declaration order; an error from getBootstrap fails this
     * Single unchanged.
     */
    override fun invoke(): Single<List<PaymentMethod.Type>> = bootstrapRepository.getBootstrap()
        .map { bootstrap -> PaymentMethod.Type.values().filter { bootstrap.isPaymentMethodTypeEnabled(it) } }
}
