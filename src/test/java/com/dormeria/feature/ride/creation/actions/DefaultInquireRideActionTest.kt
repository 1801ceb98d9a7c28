/*
 * Runs DefaultInquireRideAction against a StubServer whose clock is fixed at now, with the service
 * built through IokiServiceModule. The products come from the server's bootstrap while the test is
 * constructed, so field order matters: the server must already be started when the products are
 * read. The tests cover a valid ride, a ride too soon for prebooking and a server that cannot be
 * reached.
 */
package com.dormeria.feature.ride.creation.actions

import android.app.Application
import com.dormeria.api.service.IokiServiceModule
import com.dormeria.api.service.Result
import com.dormeria.api.service.createMoshi
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.stubserver.StubServer
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultInquireRideActionTest {

    private val now = Instant.parse("2030-06-03T08:00:00Z")
    /**
     * With the server's clock fixed to the test's now, the next availability can be compared
     * exactly.
     */
    private val server = StubServer(clock = Clock.fixed(now, ZoneOffset.UTC))
    private val service = IokiServiceModule.provideIokiService(
        IokiServiceModule.provideRetrofit(server.start().toHttpUrl(), OkHttpClient(), createMoshi(), Schedulers.trampoline())
    )
    /**
     * The cast throws ClassCastException if the bootstrap call does not succeed.
     */
    private val products = (service.getBootstrap().blockingGet() as Result.Success).value.products

    @After
    fun tearDown() = server.shutdown()

    /**
     * Only the point and a name are filled in; the other address parts are null.
     */
    private fun address(latitude: Double, longitude: Double) =
        Location.Address(Point(latitude, longitude), "Somewhere", null, null, null, null, null, null, null)

    /** Asks for a ride between two places inside both stub products' areas. */
    private fun inquire(productId: String, fromNow: Duration) = DefaultInquireRideAction(service)(
        products.first { it.id == productId },
        InquireRideAction.Request.Destination(
            BookingTime.Fixed(now + fromNow, Lounge.Departure),
            address(53.55, 9.99),
            address(53.58, 10.0),
        ),
    ).blockingGet()

    @Test
    fun `a ride the product serves is valid with constraints`() {
        // The cast fails the test unless the result is Valid.
        val result = inquire("product-city", Duration.ofHours(1)) as InquireRideAction.Result.Valid

        val constraints = result.constraints!!
        // The product also names "infant", a type this app does not know.
        assertEquals(listOf(PassengerType.ADULT, PassengerType.CHILD), constraints.passengerTypes)
        // Only a positive passenger limit and Bahncard support are required; their exact values
        // are not checked.
        assertTrue(constraints.maxPassengers > 0 && constraints.supportsBahncard)
        // The valid result carries the product's own area.
        assertEquals(products.first { it.id == "product-city" }.area, result.area)
    }

    @Test
    fun `a ride too soon for prebooking is invalid with the next availability`() {
        // Ten minutes ahead is too soon for this product's prebooking.
        val result = inquire("product-airport", Duration.ofMinutes(10)) as InquireRideAction.Result.Invalid

        // Worked number: 08:00Z plus one hour is 09:00Z.
        assertEquals(now + Duration.ofHours(1), result.nextAvailability)
    }

    @Test
    fun `an unreachable server is a connectivity error`() {
        // Shut down before the call, so the request cannot connect.
        server.shutdown()

        // The failure comes back as a result value, not an exception from blockingGet.
        assertEquals(InquireRideAction.Result.ConnectivityError, inquire("product-city", Duration.ofHours(1)))
    }
}
