package com.dormeria.feature.failedpayment.primer.action

import com.dormeria.plugins.bootstrap.BootstrapRepository
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class DefaultShouldShowFailedPaymentsPrimingAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : ShouldShowFailedPaymentsPrimingAction {

    /**
     * The user is told once; after that the workflow goes on to the next screen.
     */
    private var didPrime = false

    override suspend fun invoke(): Boolean {
        if (didPrime || !bootstrapRepository.getBootstrap().await().hasFailedPayments) {
            return false
        }
        didPrime = true
        return true
    }
}
