/*
 * Tests the ride status delegates with hand-built State.Ready values. Three things are checked:
 * how actionMapUpdate frames the map per status and when it moves again, how
 * ItineraryLocationsClickedDelegate sends station details through SignalerDelegate, and how
 * rideCancelled builds the cancellation note. Fixed diagonal places let each expected bounds list
 * name its points by index.
 */
package com.dormeria.ui.screens.ride.status.delegates

import android.app.Application
import android.net.Uri
import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiStation
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.map.BoundsUpdate
import com.dormeria.ui.screens.ride.status.map.PositionUpdate
import com.dormeria.ui.screens.ride.status.model.CancellationNote
import com.dormeria.ui.screens.ride.status.model.PositionData
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.RideStatus.Booked.Current
import com.dormeria.ui.screens.ride.status.model.RideStatus.Cancelled
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.toBounds
import com.google.android.gms.maps.model.LatLng
import de.halfbit.knot.compositeKnot
import io.reactivex.Observable
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideStatusDelegatesTest {
    /**
     * Every place carries this time, and the station signals expect it back.
     */
    private val time = Instant.parse("2030-01-01T10:00:00Z")
    /**
     * A station at 2,2 named "Terminal 1", used for both pickup and drop-off.
     */
    private val station = ApiStation("station", 2.0, 2.0, "Terminal 1", null, null, null, null, null, null)

    /** Places on a diagonal: origin 1, pickup 2, drop-off 3, destination 4, vehicle 5, user 6. */
    private fun at(d: Int) = LatLng(d.toDouble(), d.toDouble())
    /**
     * A location on the diagonal, optionally at a station.
     */
    private fun place(d: Int, station: ApiStation? = null) =
        ApiLocation(d.toDouble(), d.toDouble(), null, null, null, null, null, time, station)

    /**
     * By default, pickup is at 2 and drop-off at 3, the vehicle at 5 and the user at 6, with
     * follow-me on and the ride active. uri and reason feed only the cancellation cases.
     */
    private fun ready(
        status: RideStatus, pickup: ApiLocation? = place(2), dropoff: ApiLocation? = place(3), uri: Uri? = null, reason: String? = null
    ) =
        State.Ready(
            RideData(
                "ride", 1, ZoneOffset.UTC, place(1), pickup, dropoff, place(4), null, null, null, null, uri, null, null,
                listOf(), BookingConstraints(listOf(), 1, 0, 0, 0, false, false, false, false), null, false, reason
            ),
            status, PositionData(ApiVehiclePosition(5.0, 5.0), at(6)), followMe = true, rideMode = RideMode.Active
        )

    /**
     * fromArray completes after the last state, so blockingGet returns every map update the states
     * produced.
     */
    private fun mapUpdates(vararg states: State) = Observable.fromArray(*states).actionMapUpdate.toList().blockingGet()
    /**
     * A single BoundsUpdate over the points in the given order.
     */
    private fun framed(vararg points: LatLng) = listOf(BoundsUpdate(points.toList().toBounds()))

    @Test
    fun `the map frames what matters for the ride's status`() {
        // On the way to pickup, the map frames pickup, origin, vehicle and user. Toward and at
        // drop-off, it frames vehicle, drop-off and destination. A finished ride without drop-off
        // just moves to the destination. A pending ride frames the route from 1 to 4, without
        // vehicle or user.
        assertEquals(framed(at(2), at(1), at(5), at(6)), mapUpdates(ready(Current.MovingToPickup)))
        assertEquals(framed(at(5), at(3), at(4)), mapUpdates(ready(Current.MovingToDropoff)))
        assertEquals(framed(at(5), at(3), at(4)), mapUpdates(ready(Current.ArrivedAtDropoff)))
        assertEquals(listOf(PositionUpdate(at(4))), mapUpdates(ready(RideStatus.Booked.Finished.Unrated, dropoff = null)))
        assertEquals(framed(at(1), at(2), at(3), at(4)), mapUpdates(ready(RideStatus.Pending)))
    }

    @Test
    fun `the map moves again only when what it frames changes`() {
        val state = ready(Current.MovingToPickup)
        val otherCode = state.copy(rideData = state.rideData.copy(verificationCode = "1234"))
        val arrived = state.copy(rideStatus = Current.ArrivedAtPickup, positionData = PositionData(user = at(6)))
        // The verification code change yields no update. Arriving without a vehicle position
        // yields new bounds over pickup, origin and user, so the result has two updates in all.
        assertEquals(framed(at(2), at(1), at(5), at(6)) + framed(at(2), at(1), at(6)), mapUpdates(state, otherCode, arrived))
    }

    private fun signalsOnTap(state: State, tap: ItineraryLocationsClickedDelegate.() -> Unit): List<Any> {
        // A composite knot starting at the given state, with the signaler and the click delegate
        // registered as primes.
        val knot = compositeKnot<State> { state { initial = state } }
        val signaler = SignalerDelegate().apply { registerPrime(knot) }
        // compose runs after both delegates are registered and before the tap.
        ItineraryLocationsClickedDelegate(knot).apply { registerPrime(knot) }.also { knot.compose() }.tap()
        // Subscribes to the signals only after the tap, so the result holds what the signaler
        // still gives a late subscriber.
        return signaler.signals.test().values()
    }

    @Test
    fun `tapping a pickup or drop-off at a station opens the station's details`() {
        val atStations = ready(RideStatus.Pending, pickup = place(2, station), dropoff = place(3, station))
        // The last argument is false for the pickup and true for the drop-off.
        val pickup = NavigateToStationDetailsSignal(station, R.string.ride_pickup_station, time, false)
        assertEquals(listOf(pickup), signalsOnTap(atStations) { onPickupStationClicked() })
        val dropoff = NavigateToStationDetailsSignal(station, R.string.ride_dropoff_station, time, true)
        assertEquals(listOf(dropoff), signalsOnTap(atStations) { onDropoffStationClicked() })
        // Without a station at the location, a tap sends no signal.
        assertEquals(listOf<Any>(), signalsOnTap(ready(RideStatus.Pending)) { onPickupStationClicked() })
        assertEquals(listOf<Any>(), signalsOnTap(ready(RideStatus.Pending)) { onDropoffStationClicked() })
    }

    private fun note(status: Cancelled, uri: Uri? = null, reason: String? = null) =
        Observable.just<State>(ready(status, uri = uri, reason = reason)).rideCancelled.blockingFirst().value

    @Test
    fun `a cancelled ride tells why unless the passenger cancelled it`() {
        val link = Uri.parse("https://transit.example/connection")
        fun text(id: Int) = TextRef.stringRes(id)
        // With a link, the note uses the public transport text and carries the link. Without one,
        // it uses the plain no-vehicle text.
        assertEquals(CancellationNote(text(R.string.cancellation_pt_no_vehicle_available), link), note(Cancelled.NoVehicleAvailable, link))
        assertEquals(CancellationNote(text(R.string.cancellation_no_vehicle_available)), note(Cancelled.NoVehicleAvailable))
        // A given reason is shown as literal text. Without a reason, the note falls back to the
        // unknown-reason string.
        assertEquals(CancellationNote(TextRef.string("Road closed")), note(Cancelled.OtherReason, reason = "Road closed"))
        assertEquals(CancellationNote(text(R.string.cancellation_unknown_reason)), note(Cancelled.OtherReason))
        // A ride the passenger cancelled gets no note.
        assertNull(note(Cancelled.PassengerCancelled))
    }
}
