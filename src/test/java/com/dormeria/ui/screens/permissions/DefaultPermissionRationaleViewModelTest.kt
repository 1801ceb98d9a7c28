/*
 * Builds DefaultPermissionRationaleViewModel from three parts: a stubbed permission answer, the
 * real suppress action on test SharedPreferences, and a settings client that records every call.
 * Dispatchers.Unconfined starts coroutine work on the calling thread, so accept and suppress begin
 * their work on the test thread. The plain Application config keeps the app's own setup out of the
 * test.
 */
package com.dormeria.ui.screens.permissions

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dormeria.lib.location.actions.DefaultShouldSuppressLocationPermissionRationaleAction
import com.dormeria.lib.location.actions.DefaultSuppressPermissionRationaleAction
import com.dormeria.lib.location.actions.RequestLocationPermissionAction
import com.dormeria.lib.location.actions.RequestLocationPermissionAction.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultPermissionRationaleViewModelTest {
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("test", 0)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Collects each activity passed to checkLocationSettings, in call order.
     */
    private val settingsChecks = mutableListOf<FragmentActivity>()

    private fun viewModel(answer: Result) = DefaultPermissionRationaleViewModel(
        object : RequestLocationPermissionAction {
            override suspend fun invoke(hostActivity: FragmentActivity) = answer
        },
        DefaultSuppressPermissionRationaleAction(preferences, "key"),
        object : SettingsClientWrapper {
            override fun checkLocationSettings(hostActivity: FragmentActivity) {
                settingsChecks += hostActivity
            }
        },
        Dispatchers.Unconfined
    )

    @Test
    fun `accepting checks the location settings once the permission is granted`() = runBlocking {
        // A denial that should show a rationale never reaches the settings check.
        viewModel(Result.Denied.ShowRationale).accept(activity)
        assertEquals(listOf<Any>(), settingsChecks)
        viewModel(Result.Granted).accept(activity)
        assertEquals(listOf(activity), settingsChecks)
    }

    @Test
    fun `don't ask again suppresses the rationale from then on`() = runBlocking {
        val shouldSuppress = DefaultShouldSuppressLocationPermissionRationaleAction(Dispatchers.Unconfined, preferences, "key")
        // Nothing has been written yet, so the rationale is not suppressed.
        assertEquals(false, shouldSuppress())
        viewModel(Result.Granted).suppress()
        assertEquals(true, shouldSuppress())
    }
}
