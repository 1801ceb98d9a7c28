/*
 * Turns each inbox status from the marketing stream into one Change for downstream.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.marketing.action.StreamMarketingMessagesAction

import kotlinx.coroutines.flow.FlowCollector

class InboxChangeCollector(
    private val downstream: FlowCollector<Change>
) : FlowCollector<StreamMarketingMessagesAction.Inbox> {
    override suspend fun emit(value: StreamMarketingMessagesAction.Inbox) {
        downstream.emit(
            when (value) {
                // error() throws IllegalStateException here, which fails the collecting coroutine;
                // only enabled inboxes produce a Change.
                StreamMarketingMessagesAction.Inbox.Disabled -> error("Does not support disabled inbox")
                StreamMarketingMessagesAction.Inbox.Enabled.OptedOut -> Change.OptedOut
                is StreamMarketingMessagesAction.Inbox.Enabled.OptedIn -> Change.NewMessages(
                    value.messages
                )
            }
        )
    }
}
