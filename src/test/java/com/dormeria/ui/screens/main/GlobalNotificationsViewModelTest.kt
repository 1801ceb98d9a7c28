/*
 * Starts a StubServer before each test and points the app at it, then creates
 * GlobalNotificationsViewModel through the app's Dagger component. It checks that the status
 * page's incident arrives as exactly one global notification. The server is shut down after each
 * test.
 */
package com.dormeria.ui.screens.main

import com.dormeria.dagger.component.AppComponent
import com.dormeria.plugins.notification.Notification
import com.dormeria.plugins.notification.NotificationType
import com.dormeria.stubserver.StubServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalNotificationsViewModelTest {

    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        server.pointAppHere()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun `the status page's incidents reach the global notifications`() {
        val viewModel = AppComponent.instance.viewModelFactory.create(GlobalNotificationsViewModel::class.java)

        assertEquals(
            listOf(
                Notification(
                    id = "update-2",
                    type = NotificationType.Warning,
                    title = "Delays in the north",
                    text = "Rides in the north may take up to 15 minutes longer.",
                    isDismissible = false,
                ),
            ),
            viewModel.notifications.filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst(),
        )
    }
}
