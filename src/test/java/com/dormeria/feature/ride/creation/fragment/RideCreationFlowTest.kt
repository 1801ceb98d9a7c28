/*
 * Drives the whole app under Robolectric against a StubServer, with Geocoder shadowed so that each
 * place's name follows from its latitude. Each step waits for its view through await. await idles
 * the main looper and searches the visible view tree until a view matches or 15 seconds pass, and
 * each click idles the looper again afterwards. The server, link and activity are set up in field
 * initializers, so each test instance starts its own app, and the server is shut down after the
 * test.
 */
package com.dormeria.feature.ride.creation.fragment

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dormeria.R
import com.dormeria.domain.map.models.Point
import com.dormeria.stubserver.StubServer
import com.dormeria.ui.screens.main.MainActivity
import java.net.URL
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The app from its start, as a user runs it against the stub ride platform: the start-up screens,
 * ride creation opened by a link that names the origin, the destination picked on the map, a
 * passenger option picked in the passenger dialog, the ride requested and booked, and the ride
 * status shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RideCreationFlowTest.StreetGeocoder::class])
class RideCreationFlowTest {

    /** Every point lies on a street named after its latitude, e.g. "Street 53.57". */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        /**
         * Robolectric calls this instead of Geocoder.getFromLocation. It ignores longitude and
         * maxResults and returns exactly one address. %.2f with Locale.ROOT keeps a dot as the
         * decimal separator, so latitude 53.57 gives "Street 53.57" whatever the default locale
         * is.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.GERMANY).apply { thoroughfare = "Street %.2f".format(Locale.ROOT, latitude) })
    }

    private val server = StubServer()
    /**
     * start() returns the stub's base URL, which is kept to read the booked ride back at the end.
     * Field initializers run in declaration order, so pointAppHere runs before the activity is
     * built.
     */
    private val baseUrl = server.start().also { server.pointAppHere() }
    /**
     * The link carries the origin coordinates, which the geocoder later names "Street 53.57".
     */
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("dormeria://ride?origin=53.57,10.0"))
    /**
     * setup() takes the activity through create, start and resume with the link as its intent, so
     * the start-up screens are already showing when the test begins.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun `a ride is created and booked from the start of the app`() {
        click(R.id.workflow_step_action) // onboarding
        // The location permissions are granted on the shadow application before the rationale is
        // accepted. As a result, permission checks made after the accept report them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        click(R.id.permission_rationale_accept)
        // The product picker is passed by clicking the text view whose whole text is the product's
        // name.
        click(await<TextView> { it.text.toString() == "City Shuttle" }) // product picker primer
        click(R.id.workflow_step_action) // marketing primer

        click(R.id.timeNowButton)
        awaitText(R.id.locationText, "Street 53.57")
        click(R.id.confirmLocationButton)
        // Waiting for the destination title makes sure the step has changed before the fragment is
        // looked up.
        awaitText(R.id.locationTitleText, activity.getString(R.string.ride_creation_destination_title))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_content) as RideCreationFragment
        // The camera is moved through the fragment's map view model instead of a map gesture. An
        // idle camera at (53.59, 10.02) becomes the picked destination, which the geocoder names
        // "Street 53.59".
        fragment.viewModelHolder.mapViewModel.onCameraIdle(Point(53.59, 10.02))
        awaitText(R.id.locationText, "Street 53.59")
        click(R.id.confirmLocationButton)
        awaitText(R.id.optionsOriginText, "Street 53.57")
        awaitText(R.id.optionsDestinationText, "Street 53.59")
        click(R.id.optionsPassengersText)
        // The dialog lives in its own window, so later searches start from its decor view instead
        // of the activity's.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The row holding the option's title is clicked, not the title text itself.
        click(await<TextView>(dialog) { it.text.toString() == "BahnCard" }.parent as View)
        // android.R.id.button1 is the dialog's positive button.
        click(await<View>(dialog) { it.id == android.R.id.button1 })
        click(R.id.optionsConfirmButton)

        // awaitText matches by substring, so any price text containing the euro sign passes.
        awaitText(R.id.bookingPriceText, "€")
        click(R.id.bookButton)
        awaitText(R.id.ride_status_pickup, "Pickup: Street 53.57")
        awaitText(R.id.ride_status_dropoff, "Drop-off: Street 53.59")
        // The BahnCard picked in the passenger dialog reached the booked ride.
        assertTrue(URL(baseUrl + "api/passenger/rides/ride-1").readText().contains("\"bahncard\":true"))
    }

    /**
     * Each round first idles the main looper so posted work runs, then searches from root. It
     * sleeps 20 ms between rounds so background work, such as calls to the stub, has real time to
     * finish. After 15 seconds check throws IllegalStateException("Not shown").
     */
    private fun <T : View> await(root: View = activity.window.decorView, ready: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            find(root, ready)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Not shown" }
            Thread.sleep(20)
        }
    }

    /**
     * The search is depth-first in child order, and a matching view is returned before its
     * children. Views that are not shown are skipped with their whole subtree. T is erased, so the
     * cast passes for any View; a view of the wrong type makes ready throw ClassCastException,
     * which runCatching turns into false.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(view: View, ready: (T) -> Boolean): T? = when {
        !view.isShown -> null
        (view as? T)?.let { runCatching { ready(it) }.getOrDefault(false) } == true -> view as T
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), ready) }
        else -> null
    }

    /**
     * The text only has to contain the wanted string, e.g. "Pickup: Street 53.57" matches the full
     * pickup line.
     */
    private fun awaitText(id: Int, text: String) = await<TextView> { it.id == id && it.text.contains(text) }

    /**
     * The view must also be enabled, so a button that is disabled while loading is not clicked too
     * early.
     */
    private fun click(id: Int) = click(await<View> { it.id == id && it.isEnabled })

    /**
     * Idling after the click runs the work the click posted before the next wait begins.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
