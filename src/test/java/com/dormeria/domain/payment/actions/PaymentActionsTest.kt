/*
 * Runs the payment actions against a StubServer, mostly through the app's own components.
 * createDraftRide posts an unbooked ride with plain OkHttp. book passes that ride to the purchase
 * action and then reads the ride's state back from the server, so each case shows both the
 * action's result and its effect. setUp starts the server and calls pointAppHere before
 * iokiService is taken from BaseComponent, and tearDown shuts the server down. Other tests change
 * the provider on copies of the bootstrap to check isPaymentMethodTypeEnabled, and drive the card
 * list's remove path.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.BaseComponent
import com.dormeria.R
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.models.ApiStripeType
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod.Type
import com.dormeria.stubserver.StubServer
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.cards.CreditCardListModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** Creates an unbooked city ride on the stub server at [baseUrl] and returns its id. */
internal fun createDraftRide(baseUrl: String): String {
    // The time is taken at call time. The destination is this same text with 9.99 replaced by
    // 10.0, which works because 9.99 appears only once.
    val location = """{"lat":53.55,"lng":9.99,"time":"${Instant.now()}"}"""
    val body = """{"product_id":"product-city","origin":$location,"destination":${location.replace("9.99", "10.0")},""" +
        """"passengers":[{"type":"adult"}],"storage_spaces":0}"""
    // The path is joined without a separator, so baseUrl must end with a slash.
    val request = Request.Builder().url(baseUrl + "api/passenger/rides").post(body.toRequestBody("application/json".toMediaType())).build()
    // use closes the response after the body is read. The !! throws if the response has no body.
    val json = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    // Takes the value of the first "id" key in the raw text; the !! throws if there is none.
    return Regex("\"id\":\"([^\"]+)\"").find(json)!!.groupValues[1]
}

@RunWith(RobolectricTestRunner::class)
class PaymentActionsTest {
    private val server = StubServer()
    private lateinit var baseUrl: String
    private lateinit var iokiService: IokiService

    @Before
    fun setUp() {
        baseUrl = server.start()
        server.pointAppHere()
        iokiService = BaseComponent.instance.iokiService()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Creates a fresh draft ride each time, then pairs the action's result with the ride state
     * fetched after the purchase.
     */
    private fun book(rideVersion: Int, paymentMethod: PaymentMethod?): Pair<PurchaseResult<Unit>, ApiBookingState> {
        val rideId = createDraftRide(baseUrl)
        // The Fragment is new and unattached.
        val result = PaymentActionsComponent.instance.purchaseBookingAction()(Fragment(), rideId, rideVersion, paymentMethod).blockingGet()
        return result to iokiService.getRide(rideId).mapResultOrError().blockingGet().state
    }

    @Test
    fun `a booking without a payment method reaches the server`() {
        assertEquals(PurchaseResult.Success(Unit) to ApiBookingState.PLANNED, book(rideVersion = 1, paymentMethod = null))
    }

    @Test
    fun `a conflict is retried with the ride's current version`() {
        // Version 0 is passed for a new ride; a PLANNED state afterwards shows the booking still
        // went through.
        assertEquals(PurchaseResult.Success(Unit) to ApiBookingState.PLANNED, book(rideVersion = 0, paymentMethod = null))
    }

    @Test
    fun `an unpaid payment makes no booking and tells the user`() {
        // The card id matches the one that the card list test below finds on the server.
        val card = PaymentMethod(Type.CARD, "pm-card-1", "Visa •••• 4242")
        val unpaid = PurchaseResult.UnknownError(TextRef.stringRes(R.string.payment_not_completed))
        // DRAFT afterwards shows that no booking reached the server when the payment was not
        // completed.
        assertEquals(unpaid to ApiBookingState.DRAFT, book(rideVersion = 1, paymentMethod = card))
    }

    @Test
    fun `payment method types are enabled by the provider's types and payment service provider`() {
        val bootstrap = iokiService.getBootstrap().mapResultOrError().blockingGet()
        // Applies one change to a copy of the bootstrap's provider and asks whether the type is
        // enabled; the fetched bootstrap itself stays unchanged.
        fun ApiBootstrap.enabled(type: Type, change: ApiProvider.() -> ApiProvider) =
            copy(provider = provider.change()).isPaymentMethodTypeEnabled(type)
        val psp = listOf(ApiPaymentMethodType.PSP_PROVIDED)
        val logPay: ApiProvider.() -> ApiProvider = {
            copy(paymentMethodTypes = psp, paymentServiceProvider = ApiProvider.PaymentServiceProvider.LOGPAY, logPayTypes = ApiLogPayType.values().toList(), stripeTypes = null)
        }
        val stripe: ApiProvider.() -> ApiProvider = {
            copy(paymentMethodTypes = psp, paymentServiceProvider = ApiProvider.PaymentServiceProvider.STRIPE, logPayTypes = null, stripeTypes = ApiStripeType.values().toList())
        }
        val credits = listOf(ApiPaymentMethodType.SERVICE_CREDITS)
        // The eleven results, in order, mean the following. CASH needs CASH among the types.
        // Service credits need both the type and the serviceCreditsEnabled flag. CARD and
        // SEPA_DEBIT are enabled under both LogPay and Stripe. PAYPAL is enabled only under
        // LogPay. The last case shows that Stripe alone does not enable CARD once PSP_PROVIDED is
        // missing from the types.
        assertEquals(
            listOf(true, false, true, false, true, true, true, true, true, false, false),
            listOf(
                bootstrap.enabled(Type.CASH) { copy(paymentMethodTypes = listOf(ApiPaymentMethodType.CASH)) },
                bootstrap.enabled(Type.CASH) { copy(paymentMethodTypes = psp) },
                bootstrap.enabled(Type.SERVICE_CREDITS) { copy(paymentMethodTypes = credits, features = features.copy(serviceCreditsEnabled = true)) },
                bootstrap.enabled(Type.SERVICE_CREDITS) { copy(paymentMethodTypes = credits, features = features.copy(serviceCreditsEnabled = false)) },
                bootstrap.enabled(Type.CARD, logPay),
                bootstrap.enabled(Type.CARD, stripe),
                bootstrap.enabled(Type.SEPA_DEBIT, logPay),
                bootstrap.enabled(Type.SEPA_DEBIT, stripe),
                bootstrap.enabled(Type.PAYPAL, logPay),
                bootstrap.enabled(Type.PAYPAL, stripe),
                bootstrap.enabled(Type.CARD) { this.stripe().copy(paymentMethodTypes = listOf(ApiPaymentMethodType.CASH)) },
            ),
        )
    }

    @Test
    fun `removing a card from the card list deletes it and lists the cards again`() {
        // The same stream instance goes into both the list and the remove action, which is how a
        // removal can make the list emit again.
        val stream = DefaultStreamPaymentMethodsAction(DefaultGetPaymentMethodsAction(iokiService))
        val actions = CreditCardListModule().providesCreditCardListActions(stream, DefaultRemovePaymentMethodAction(iokiService, stream))
        val cards = actions.cards().test().awaitCount(1)
        // The first emission must hold exactly one card, or single() throws.
        actions.remove(cards.values().single().single()).blockingAwait()
        cards.awaitCount(2)
        assertEquals(listOf("pm-card-1"), cards.values()[0].map { it.id })
        assertEquals(emptyList<PaymentMethod>(), cards.values()[1])
        // The server still holds pm-sepa-1, which never showed up in the card list. So the list
        // excluded it while the removal deleted only the card.
        assertEquals(listOf("pm-sepa-1"), iokiService.getPaymentMethods().mapResultOrError().blockingGet().map { it.id })
    }
}
