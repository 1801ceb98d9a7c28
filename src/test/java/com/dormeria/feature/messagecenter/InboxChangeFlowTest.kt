/*
 * Checks InboxChangeFlow, which maps Inbox states to Change values: OptedIn becomes NewMessages
 * with the same list, and OptedOut becomes OptedOut. A Disabled inbox makes the flow throw
 * IllegalStateException, and nothing after it is emitted.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.marketing.action.StreamMarketingMessagesAction.Inbox
import com.dormeria.marketing.inbox.MarketingMessage
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class InboxChangeFlowTest {

    private val messages = listOf(MarketingMessage(id = "1", title = "Autumn offer"))

    @Test
    fun mapsOptedInAndOptedOutInboxes() = runBlocking {
        val changes = InboxChangeFlow(flowOf(Inbox.Enabled.OptedIn(messages), Inbox.Enabled.OptedOut)).toList()

        assertEquals(listOf(Change.NewMessages(messages), Change.OptedOut), changes)
    }

    @Test
    fun disabledInboxEndsTheFlow() {
        // Collected through onEach, so what was emitted before the exception is kept even though
        // toList throws.
        val changes = mutableListOf<Change>()
        val source = flowOf(Inbox.Enabled.OptedIn(messages), Inbox.Disabled, Inbox.Enabled.OptedOut)

        assertThrows(IllegalStateException::class.java) {
            runBlocking { InboxChangeFlow(source).onEach { changes += it }.toList() }
        }
        // OptedOut came after Disabled and never arrives.
        assertEquals(listOf<Change>(Change.NewMessages(messages)), changes)
    }
}
