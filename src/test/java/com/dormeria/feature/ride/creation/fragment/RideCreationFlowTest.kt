package com.dormeria.feature.ride.creation.fragment

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.stubserver.StubServer
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The whole ride creation once through the screen, against the stub ride platform: time, origin,
 * destination, options, and the ride created on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RideCreationFlowTest.StreetGeocoder::class])
class RideCreationFlowTest {

    /** Every point lies on a street named after its latitude, e.g. "Street 53.57". */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.GERMANY).apply { thoroughfare = "Street %.2f".format(Locale.ROOT, latitude) })
    }

    private lateinit var activity: FragmentActivity

    @Test
    fun createsARideStepByStep() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = RideCreationFragment.newInstance(StartData(null, null, null, null, "product-city"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        click(R.id.timeNowButton)
        // No position is known, so the origin is suggested at the centre of the product's map.
        awaitText(R.id.locationText, "Street 53.57")
        click(R.id.confirmLocationButton)
        awaitText(R.id.locationTitleText, activity.getString(R.string.ride_creation_destination_title))
        fragment.viewModelHolder.mapViewModel.onCameraIdle(Point(53.59, 10.02))
        awaitText(R.id.locationText, "Street 53.59")
        click(R.id.confirmLocationButton)
        awaitText(R.id.optionsOriginText, "Street 53.57")
        awaitText(R.id.optionsDestinationText, "Street 53.59")
        click(R.id.optionsConfirmButton)

        assertTrue(await<View>(R.id.bookButton) { it.isShown }.isShown)
    }

    private fun <T : View> await(id: Int, ready: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<T>(id)?.takeIf(ready)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "${activity.resources.getResourceEntryName(id)} not ready" }
            Thread.sleep(20)
        }
    }

    private fun awaitText(id: Int, text: String) = await<TextView>(id) { it.isShown && it.text.contains(text) }

    private fun click(id: Int) = await<View>(id) { it.isShown && it.isEnabled }.performClick()

    companion object {
        private val server = StubServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start()
            server.pointAppHere()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }
}
