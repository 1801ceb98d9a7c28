/*
 * Exercises the location permission actions and the location actions against one MutableStateFlow,
 * permission. The request and refresh actions write to it, and the get actions read from it.
 * Permission requests run against a Robolectric activity whose system dialog the test answers by
 * hand. Location comes from Device, a FusedLocationProviderClient whose fixes the test reports
 * itself.
 */
package com.dormeria.lib.location.actions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dormeria.domain.map.models.Point
import com.dormeria.lib.location.MyLocationProvider
import com.dormeria.lib.location.actions.RequestLocationPermissionAction.Result
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Present

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationActionsTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test gets a fresh flow, but calls within one test share it, so each request starts from
     * the value the previous call left.
     */
    private val permission = MutableStateFlow(false)

    /** The user answers the system's dialog; with [rationale] the system may ask for coarse location again. */
    private fun request(coarse: Boolean, fine: Boolean, rationale: Boolean = false): Pair<Result, Boolean> {
        // A new activity for each call keeps each request's rationale setting and pending
        // permission request separate.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, rationale)
        // Dispatchers.Unconfined runs the action on this thread up to its first suspension, so the
        // permission request has already been made when the next line reads it. The Deferred
        // completes during onRequestPermissionsResult.
        val result = CoroutineScope(Dispatchers.Unconfined).async { DefaultRequestLocationPermissionAction(permission)(activity) }
        val asked = shadowOf(activity).lastRequestedPermission
        // true maps to PERMISSION_GRANTED and false to PERMISSION_DENIED, in the same positions as
        // the requested permissions.
        val grants = listOf(coarse, fine).map { if (it) PERMISSION_GRANTED else PERMISSION_DENIED }.toIntArray()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants) // coarse, fine
        // getCompleted throws if the action has not finished, so a request that never resumes
        // fails the test.
        return result.getCompleted() to permission.value
    }

    @Test
    fun `a request publishes whether coarse location was granted`() {
        // Only coarse location decides the outcome. Coarse granted gives Granted even without
        // fine. Coarse denied gives ShowRationale when the system would show a rationale, and
        // Forever otherwise, even with fine granted.
        assertEquals(Result.Granted to true, request(coarse = true, fine = true))
        assertEquals(Result.Denied.ShowRationale to false, request(coarse = false, fine = false, rationale = true))
        assertEquals(Result.Granted to true, request(coarse = true, fine = false))
        assertEquals(Result.Denied.Forever to false, request(coarse = false, fine = true))
    }

    @Test
    fun `a refresh publishes what the system has granted meanwhile`() {
        // The refresh overwrites the flow with the system's current grant, so the true set below
        // is replaced by false until coarse location is granted.
        val refresh = DefaultRefreshLocationPermissionAction(application, permission)
        permission.value = true
        refresh()
        assertEquals(false, permission.value)
        shadowOf(application).grantPermissions(ACCESS_COARSE_LOCATION)
        refresh()
        assertEquals(true, permission.value)
    }

    /** The device's location: reports the fixes given while updates are requested. */
    private inner class Device : FusedLocationProviderClient(application) {
        /**
         * The callback is non-null exactly while updates are requested, which is how the test sees
         * whether updates run.
         */
        var callback: LocationCallback? = null

        override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) =
            Tasks.forResult<Void>(null).also { this.callback = callback }

        override fun removeLocationUpdates(callback: LocationCallback) = Tasks.forResult<Void>(null).also { this.callback = null }

        /**
         * Both latitude and longitude are set to at, so report(1.0) is expected back as Point(1.0,
         * 1.0). Reporting while no updates are requested fails on !!.
         */
        fun report(at: Double) =
            callback!!.onLocationResult(LocationResult.create(listOf(Location("").apply { latitude = at; longitude = at })))
    }

    @Test
    fun `updates run while the user's location is followed with permission`() {
        val device = Device()
        val getPermission = DefaultGetLocationPermissionAction(permission)
        // Subscribing starts following. With permission false no updates are requested and Absent
        // is emitted first.
        val userLocation = DefaultGetUserLocationAction(getPermission, MyLocationProvider(getPermission, device, LocationRequest.create()))().test()
        assertEquals(null, device.callback)
        permission.value = true
        device.report(1.0)
        // Losing permission emits Absent and removes the updates. Regaining it emits the fix at
        // 1.0 again before the new fix at 2.0.
        permission.value = false
        assertEquals(null, device.callback)
        permission.value = true
        device.report(2.0)
        // Disposing the subscription removes the updates.
        userLocation.dispose()
        assertEquals(null, device.callback)
        userLocation.assertValues(Absent, Present(Point(1.0, 1.0)), Absent, Present(Point(1.0, 1.0)), Present(Point(2.0, 2.0)))
    }
}
