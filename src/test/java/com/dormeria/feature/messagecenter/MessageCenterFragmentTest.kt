/*
 * Launches MainActivity against a StubServer with MarketingInbox seeded. It opens the message
 * centre from the drawer and checks that the Compose screen shows both titles.
 * MarketingInbox.messages is shared state, so stop resets it to empty as well as shutting the
 * server down. The rule is createEmptyComposeRule because ActivityScenario starts the activity,
 * not the rule.
 */
package com.dormeria.feature.messagecenter

import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.dormeria.R
import com.dormeria.marketing.inbox.MarketingInbox
import com.dormeria.marketing.inbox.MarketingMessage
import com.dormeria.stubserver.StubServer
import com.dormeria.ui.screens.main.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCenterFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started and pointed at in the initializer, before the activity is launched.
     */
    private val server = StubServer().also { it.start(); it.pointAppHere() }

    @After
    fun stop() {
        server.shutdown()
        // Without this reset, the seeded messages would still be there in any later test.
        MarketingInbox.messages.value = emptyList()
    }

    @Test
    fun `the drawer's message centre lists the inbox's messages`() {
        // Set before launch so the first composition already has both messages.
        MarketingInbox.messages.value = listOf(MarketingMessage("1", "Spring offer"), MarketingMessage("2", "New stations"))

        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The start-up workflow shows its first screen before the user opens the drawer.
        compose.waitUntil(10_000) {
            var shown = false
            // onActivity runs the block on the main thread; the captured var carries the result
            // out for waitUntil.
            scenario.onActivity { shown = it.supportFragmentManager.findFragmentById(R.id.main_content) != null }
            shown
        }
        // Clicks the drawer entry's view directly; the drawer is never opened by a gesture.
        scenario.onActivity { it.findViewById<View>(R.id.drawer_message_center).performClick() }

        compose.onNodeWithText("Spring offer").assertIsDisplayed()
        compose.onNodeWithText("New stations").assertIsDisplayed()
    }
}
