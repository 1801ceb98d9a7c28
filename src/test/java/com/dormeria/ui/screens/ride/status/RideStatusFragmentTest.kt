/*
 * Creates and books a ride on the StubServer over HTTP, launches MainActivity, navigates to the
 * ride's status screen, and reads the texts it shows. The screen fills in asynchronously, so every
 * lookup goes through await, which polls the main looper until a value appears.
 */
package com.dormeria.ui.screens.ride.status

import android.os.Looper.getMainLooper
import android.widget.TextView
import com.dormeria.R
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.stubserver.StubServer
import com.dormeria.ui.screens.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RideStatusFragmentTest {
    private val server = StubServer()
    /**
     * start returns the server's base URL, and the app is pointed at the server right after.
     */
    private val baseUrl = server.start().also { server.pointAppHere() }

    @After
    fun stopServer() = server.shutdown()

    /**
     * doOutput makes HttpURLConnection send a POST. Reading responseCode sends the request, and
     * check fails the test for any status of 300 or more.
     */
    private fun post(path: String, json: String) = (URL(baseUrl + path).openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.write(json.toByteArray())
        check(responseCode < 300)
    }

    private fun <T : Any> MainActivity.await(find: MainActivity.() -> T?): T {
        // Up to 200 rounds of idling the main looper, trying find, and sleeping 50 ms. That is
        // about ten seconds of sleep before "Not shown" is thrown.
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        error("Not shown")
    }

    @Test
    fun `the screen shows a booked ride`() {
        // Every place sits at longitude 10.0 with the current time; only the latitude and the name
        // vary.
        fun place(lat: Double, name: String) = """{"lat":$lat,"lng":10.0,"location_name":"$name","time":"${Instant.now()}"}"""
        val places = """"origin":${place(53.55, "Town Hall")},"destination":${place(53.58, "City Park")}"""
        post("api/passenger/rides", """{"product_id":"product-city",$places,"passengers":[{"type":"adult"}],"storage_spaces":0}""")
        // Books the ride by the id "ride-1" and version 1 without reading the create response, so
        // the test relies on the server giving those values.
        post("api/passenger/rides/ride-1/booking", """{"ride_version":1}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the main content fragment exists before navigating.
        activity.await { supportFragmentManager.findFragmentById(R.id.main_content) }
        activity.navigate(Destination.RideStatus("ride-1"))

        // An empty text counts as not shown yet, so await keeps polling until the view is filled.
        fun text(id: Int) = activity.await { findViewById<TextView>(id)?.text?.toString()?.ifEmpty { null } }
        assertEquals(activity.getString(R.string.ride_status_moving_to_pickup), text(R.id.ride_status_status))
        // Only the part before the first comma is compared; whatever follows the place name is
        // ignored.
        assertEquals("Pickup: Town Hall", text(R.id.ride_status_pickup).substringBefore(","))
        assertEquals("Drop-off: City Park", text(R.id.ride_status_dropoff).substringBefore(","))
        // The code must be exactly four digits.
        assertEquals(true, text(R.id.ride_status_verification_code).matches(Regex("Verification code: \\d{4}")))
        assertEquals(true, text(R.id.ride_status_price).contains("€"))
        assertEquals("HH-DM 101 · Elbe 1", text(R.id.ride_status_vehicle))
        assertEquals("1 passenger", text(R.id.ride_status_passengers))
    }
}
