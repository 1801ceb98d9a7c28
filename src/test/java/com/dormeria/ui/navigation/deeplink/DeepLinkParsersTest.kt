/*
 * Builds a MasterDeepLinkParser from three parsers: the custom scheme, app links on the configured
 * host, and Firebase links. It checks that each link form yields the same ride creation
 * destination. The second test checks that NavigationViewModel replaces the workflow's plain ride
 * creation with a parsed link, and leaves the workflow result alone when the link is not
 * understood.
 */
package com.dormeria.ui.navigation.deeplink

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.NavigationViewModel
import com.dormeria.ui.navigation.actions.DetectWorkflowAction
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser
import com.dormeria.ui.navigation.firebase.FirebaseRideDeepLinkParser
import io.reactivex.Observable
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkParsersTest {
    /**
     * Of the Production environment, only appLinkHost matters here. The https links below use that
     * host.
     */
    private val parser = MasterDeepLinkParser(
        setOf(
            RideCreationDeepLinkParser.Provider().provide(ApplicationProvider.getApplicationContext<android.content.Context>().resources),
            RideCreationAppLinkParser.Provider().provideRideCreationAppLinkParser(
                Environment.Production(clientId = "id", clientSecret = "secret", firebaseRealtimeDatabaseUrl = "", appLinkHost = "dormeria.example")
            ),
            FirebaseRideDeepLinkParser(),
        )
    )

    private val fields = "origin=53.55,9.99&destination=53.6,10.0&time=2030-01-01T10:00:00Z"

    /**
     * Coordinates become Unconfirmed settings, and the time becomes a fixed Departure booking
     * time. The product id is not part of the link; it comes from the second argument of parse.
     */
    private val linkedRide = Destination.RideCreation(
        StartData(
            origin = Setting.Unconfirmed(Point(53.55, 9.99)),
            destination = Setting.Unconfirmed(Point(53.6, 10.0)),
            bookingTime = Setting.Unconfirmed(BookingTime.Fixed(Instant.parse("2030-01-01T10:00:00Z"), Lounge.Departure)),
            rideId = null,
            productId = "product-city",
        )
    )

    @Test
    fun `each link form gives ride creation with the link's fields`() {
        listOf(
            "dormeria://ride?$fields",
            "https://dormeria.example/ride?$fields",
            "https://dormeria.page.link/?link=" + Uri.encode("https://dormeria.example/ride?$fields"),
        ).forEach { link -> assertEquals(link, linkedRide, parser.parse(Uri.parse(link), "product-city")) }
    }

    @Test
    fun `a link replaces plain ride creation, an unknown one is left alone`() {
        val workflowRide = Destination.RideCreation(StartData(null, null, null, null, "product-city"))
        val viewModel = NavigationViewModel(
            object : DetectWorkflowAction {
                override suspend fun invoke() = workflowRide
            },
            parser,
            Observable.never(),
        )
        val destinations = viewModel.destinations.test()

        // example.com is not the configured host, so this call emits the workflow's ride creation
        // unchanged.
        viewModel.detectWorkflow(Uri.parse("https://example.com/ride?$fields"))
        viewModel.detectWorkflow(Uri.parse("dormeria://ride?$fields"))
        // Runs the work posted to the main looper before the emitted destinations are checked.
        shadowOf(Looper.getMainLooper()).idle()

        destinations.assertValues(workflowRide, linkedRide)
    }
}
