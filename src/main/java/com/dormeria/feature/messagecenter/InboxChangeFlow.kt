/*
 * Turns inbox statuses into Changes by collecting the source through InboxChangeCollector on every
 * collect; a disabled inbox fails that collection.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.marketing.action.StreamMarketingMessagesAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InboxChangeFlow(
    private val source: Flow<StreamMarketingMessagesAction.Inbox>
) : Flow<Change> {
    override suspend fun collect(collector: FlowCollector<Change>) {
        source.collect(
            InboxChangeCollector(collector)
        )
    }
}
