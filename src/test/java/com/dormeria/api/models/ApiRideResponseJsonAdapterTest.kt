/*
 * Checks that the Moshi adapter from createMoshi turns ride JSON into an ApiRideResponse with
 * typed fields. The ride string is the one base input, with the location string embedded for
 * origin, destination and pickup. Each test reads it either unchanged or after a plain text
 * replace that drops a key, nulls a key or adds an unknown one. The tests cover an enum, Instants
 * with and without an offset, a Uri, money and nested objects. They also cover the exception
 * message for a required field and the skipping of unknown keys.
 */
package com.dormeria.api.models

import android.app.Application
import android.net.Uri
import com.dormeria.api.service.createMoshi
import com.squareup.moshi.JsonDataException
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Robolectric: the ride carries an android.net.Uri. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRideResponseJsonAdapterTest {
    /**
     * Built from createMoshi, so the Instant and Uri conversions checked below are whichever
     * adapters that function registers.
     */
    private val adapter = createMoshi().adapter(ApiRideResponse::class.java)

    /**
     * Shared by origin, destination and pickup; its time 08:30Z is the value the pickup assertion
     * expects.
     */
    private val location = """{"lat": 53.55, "lng": 10.0, "location_name": "Hafen", "time": "2024-05-01T08:30:00Z"}"""
    /**
     * The later tests edit this text with exact-substring replaces such as "prebooked": true, so
     * changing spacing or key order here turns those replaces into no-ops.
     */
    private val ride = """{
        "id": "ride-1", "product_id": "product-city", "state": "planned", "version": 2,
        "passengers": [{"type": "adult", "bahncard": true}], "cancellation_reason": null,
        "vehicle_reached_pickup": false, "vehicle_reached_dropoff": false,
        "valid_for_passenger_until": "2024-05-01T10:05:00+02:00", "rateable": false, "tippable": true,
        "cancellable": true, "needs_cancellation_code": false, "cancellation_reason_translated": null,
        "prebooked": true, "origin": $location, "destination": $location, "pickup": $location, "dropoff": null,
        "vehicle": {"id": "vehicle-1", "version": 1, "license_plate": "HH-DM 101", "seats": 6},
        "fare": {"booking_price": {"amount": 813, "currency": "EUR"}, "booking_price_type": "fixed"},
        "booking": {"verification_code": "1234"}, "driver_can_be_called": true,
        "public_transport_uri": "https://transit.example.com/route?from=a", "created_at": "2024-05-01T07:00:00Z",
        "receipts": [], "support_uri": null
    }"""

    @Test
    fun `a full ride is read`() {
        val ride = adapter.fromJson(ride)!!

        assertEquals(ApiBookingState.PLANNED, ride.state)
        assertEquals(listOf(true), ride.passengers.map { it.bahncard })
        // Worked number: 10:05 at +02:00 is 08:05Z, so the offset must be applied rather than
        // dropped.
        assertEquals(Instant.parse("2024-05-01T08:05:00Z"), ride.validForPassengerUntil)
        assertEquals(Instant.parse("2024-05-01T08:30:00Z"), ride.pickup?.time)
        // Null in the JSON stays null instead of failing, unlike created_at below.
        assertEquals(null, ride.dropoff)
        assertEquals(6, ride.vehicle?.seats)
        assertEquals(ApiMoney(813, "EUR"), ride.fare?.bookingPrice)
        assertEquals("1234", ride.booking?.verificationCode)
        assertEquals(Uri.parse("https://transit.example.com/route?from=a"), ride.publicTransportUri)
        assertEquals(Instant.parse("2024-05-01T07:00:00Z"), ride.createdAt)
    }

    @Test
    fun `a missing or null required field fails naming it`() {
        val missing = assertThrows(JsonDataException::class.java) {
            // The trailing comma is removed with the key, so the JSON stays valid and only the
            // missing field can cause the failure.
            adapter.fromJson(ride.replace(""""prebooked": true,""", ""))
        }
        val nullValue = assertThrows(JsonDataException::class.java) {
            adapter.fromJson(ride.replace(""""created_at": "2024-05-01T07:00:00Z"""", """"created_at": null"""))
        }

        // A missing key is reported at the object root "$" under the name 'prebooked'. A key that
        // is present but null is reported at its own path, giving both the Kotlin and the JSON
        // name.
        assertEquals("Required value 'prebooked' missing at $", missing.message)
        assertEquals("Non-null value 'createdAt' (JSON name 'created_at') was null at $.created_at", nullValue.message)
    }

    @Test
    fun `an unknown key is skipped with its whole value`() {
        // The unknown value nests an object, an array and a null, so the reader must skip the
        // whole subtree to reach "passengers" intact.
        val withUnknown = ride.replace(""""version": 2,""", """"version": 2, "new_field": {"a": [1, {"b": null}]},""")

        assertEquals(adapter.fromJson(ride), adapter.fromJson(withUnknown))
    }
}
