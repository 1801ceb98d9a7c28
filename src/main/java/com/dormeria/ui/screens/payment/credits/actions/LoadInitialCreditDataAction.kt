package com.dormeria.ui.screens.payment.credits.actions

import com.dormeria.domain.payment.models.PaymentMethod
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional

/**
 * The stored payment method to buy credits with: the preferred one, else the first; absent when
 * the user stored none.
 */
interface LoadInitialCreditDataAction {
    operator fun invoke(): Single<Optional<PaymentMethod>>
}
