/*
 * Checks the outstanding amount computed from rides with failed payments. The first test runs end
 * to end against a StubServer, failing the payments of two draft rides there. The second feeds
 * DefaultGetOutstandingMoneyAmountAction a fixed list through a stub
 * GetRidesWithFailedPaymentsAction. That list is built by copying one server ride with different
 * fares.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.BaseComponent
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiMoney
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.mapResultOrError
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.domain.payment.actions.createDraftRide
import com.dormeria.domain.payment.models.Money
import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction.Result
import com.dormeria.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultGetOutstandingMoneyAmountActionTest {
    private val server = StubServer()
    /**
     * Started and pointed at in the initializer, so it is ready before any test touches
     * BaseComponent.
     */
    private val baseUrl = server.start().also { server.pointAppHere() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `failed payments are owed at the final prices of the charged rides`() {
        val rideIds = listOf(createDraftRide(baseUrl), createDraftRide(baseUrl))
        // The expected total is twice this price, so the stub must quote both draft rides the same
        // booking price.
        val price = BaseComponent.instance.iokiService().getRide(rideIds[0]).mapResultOrError().blockingGet().fare!!.bookingPrice
        rideIds.forEach(server::failPayment)
        val outstanding = runBlocking { PaymentActionsComponent.instance.getOutstandingMoneyAmountAction()() }
        assertEquals(Result.Success(Money(2 * price.amount, "EUR")), outstanding)
        // A positive price rules out a pass in which both sides are zero.
        assertTrue(price.amount > 0)
    }

    @Test
    fun `final prices are summed in one currency and mixed currencies fail`() {
        val ride = BaseComponent.instance.iokiService().getRide(createDraftRide(baseUrl)).mapResultOrError().blockingGet()
        fun outstanding(vararg finalPrices: ApiMoney?): Result {
            // Each ride gets booking price 900 in the currency of its final price, or EUR when the
            // final price is null.
            val rides = finalPrices.map { price ->
                ride.copy(fare = ApiFare(ApiMoney(900, price?.currency ?: "EUR"), price, ApiFare.PriceType.FIXED))
            }
            val getRides = object : GetRidesWithFailedPaymentsAction {
                // An extra ride with no fare at all is added to every list.
                override suspend fun invoke(): List<ApiRideResponse> = rides + ride.copy(fare = null)
            }
            return runBlocking { DefaultGetOutstandingMoneyAmountAction(getRides)() }
        }
        // Worked number: 300 + 150 = 450 EUR. The null final price and the fare-less ride add
        // nothing, and the 900 booking prices are not counted.
        assertEquals(Result.Success(Money(450, "EUR")), outstanding(ApiMoney(300, "EUR"), null, ApiMoney(150, "EUR")))
        // EUR and CHF together give Result.Failure instead of an exception.
        assertEquals(Result.Failure, outstanding(ApiMoney(300, "EUR"), ApiMoney(150, "CHF")))
    }
}
