/*
 * Sums the fares of rides whose payments failed into one Money total and returns it as Success;
 * any exception from fetching or summing becomes a logged Failure.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.domain.payment.models.Money
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import javax.inject.Inject

class DefaultGetOutstandingMoneyAmountAction @Inject constructor(
    private val getRidesWithFailedPayments: GetRidesWithFailedPaymentsAction
) : GetOutstandingMoneyAmountAction {

    override suspend operator fun invoke(): GetOutstandingMoneyAmountAction.Result {
        return try {
            val rides = getRidesWithFailedPayments()
            // Rides without a fare are skipped, and a fare lacking a final price adds 0 in its
            // booking currency; no fares, or mixed currencies, make reduce or plus throw, ending
            // in Failure.
            val totalFares = rides.mapNotNull { ride -> ride.fare }
                .map { fare ->
                    Money(
                        value = fare.finalPrice?.amount ?: 0,
                        currency = fare.finalPrice?.currency ?: fare.bookingPrice.currency
                    )
                }
                .reduce { total, money ->
                    total + money
                }
            GetOutstandingMoneyAmountAction.Result.Success(totalFares)
        } catch (e: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Can't get outstanding money amout ", e)
            }
            GetOutstandingMoneyAmountAction.Result.Failure
        }
    }
}
