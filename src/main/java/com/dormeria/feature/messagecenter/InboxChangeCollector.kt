package com.dormeria.feature.messagecenter

import com.dormeria.marketing.action.StreamMarketingMessagesAction

import kotlinx.coroutines.flow.FlowCollector

class InboxChangeCollector<T>(
    private val downstream: FlowCollector<Change>
) : FlowCollector<T> {
    /**
     * Values must be StreamMarketingMessagesAction.Inbox; any other type fails the cast with
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            when (val inbox = value as StreamMarketingMessagesAction.Inbox) {
                // A disabled inbox throws IllegalStateException, which ends collection of the
                // whole flow.
                StreamMarketingMessagesAction.Inbox.Disabled -> error("Does not support disabled inbox")
                StreamMarketingMessagesAction.Inbox.Enabled.OptedOut -> Change.OptedOut
                is StreamMarketingMessagesAction.Inbox.Enabled.OptedIn -> Change.NewMessages(
                    inbox.messages
                )
            }
        )
    }
}
