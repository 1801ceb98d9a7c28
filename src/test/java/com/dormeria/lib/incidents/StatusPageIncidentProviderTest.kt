/*
 * Builds the incident provider through IncidentModule, with the dormeria.statuspage.baseUrl system
 * property set to a MockWebServer before the provider is built. It subscribes to getIncidents on
 * the trampoline scheduler, so the work runs on the test thread and the result is ready when
 * test() returns. One test checks which update is chosen for each incident. The other checks that
 * a server error, an unparsable body and a dropped connection each end the stream with no items
 * and no error.
 */
package com.dormeria.lib.incidents

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dormeria.lib.incidents.dagger.IncidentModule
import com.dormeria.plugins.notification.Notification
import com.dormeria.plugins.notification.NotificationType
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusPageIncidentProviderTest {

    private val server = MockWebServer()

    /** The provider as the app builds it (component "dormeria-app"), reading [server]. */
    private fun incidents() = System.setProperty("dormeria.statuspage.baseUrl", server.url("/").toString()).let {
        IncidentModule.provideIncidentProvider(
            ApplicationProvider.getApplicationContext<Application>().resources,
            Schedulers.trampoline(),
        ).getIncidents().test()
    }

    @After
    fun tearDown() {
        // The property is process-wide, so it is cleared after each test.
        System.clearProperty("dormeria.statuspage.baseUrl")
        server.shutdown()
    }

    /**
     * Builds one incident update as JSON, with a single affected component code.
     */
    private fun update(id: String, createdAt: String, component: String, body: String) =
        """{"id":"$id","created_at":"$createdAt","body":"$body","affected_components":[{"code":"$component"}]}"""

    @Test
    fun `the latest update naming the component wins and an incident without one is dropped`() {
        // u1's +02:00 offset puts it at 09:00 UTC, earlier than u2 at 10:30 UTC, so u2 is the
        // latest for the component. u3 is later but names another component, and the second
        // incident names no update for the component, so that incident is dropped.
        server.enqueue(
            MockResponse().setBody(
                """{"incidents":[
                  {"name":"Booking outage","components":[{"id":"dormeria-app","status":"degraded_performance"}],
                   "incident_updates":[
                    ${update("u1", "2025-01-01T11:00:00+02:00", "dormeria-app", "Down")},
                    ${update("u2", "2025-01-01T10:30:00Z", "dormeria-app", "Slow")},
                    ${update("u3", "2025-01-01T12:00:00Z", "other-app", "Other")}]},
                  {"name":"Other outage","components":[{"id":"other-app","status":"major_outage"}],
                   "incident_updates":[${update("u4", "2025-01-01T12:00:00Z", "other-app", "Other")}]}
                ]}""",
            ),
        )

        // The notification takes its id and body from the chosen update and its title from the
        // incident name. With degraded_performance the type is Warning, and the notification
        // cannot be dismissed.
        incidents().assertResult(
            listOf(Notification("u2", NotificationType.Warning, "Booking outage", "Slow", isDismissible = false)),
        )
    }

    @Test
    fun `an error response or a failure completes empty`() {
        // assertResult() with no values expects completion with no items and no error. A 503, a
        // non-JSON body and a connection dropped at start are each checked this way.
        server.enqueue(MockResponse().setResponseCode(503).setBody("unavailable"))
        incidents().assertResult()

        server.enqueue(MockResponse().setBody("not json"))
        incidents().assertResult()

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        incidents().assertResult()
    }
}
