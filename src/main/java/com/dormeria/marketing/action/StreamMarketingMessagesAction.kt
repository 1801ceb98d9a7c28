package com.dormeria.marketing.action

import com.dormeria.marketing.inbox.MarketingMessage
import kotlinx.coroutines.flow.Flow

/**
 * Streams the marketing inbox: whether it is offered, whether the user opted in, and its messages.
 */
fun interface StreamMarketingMessagesAction {
    operator fun invoke(): Flow<Inbox>

    sealed class Inbox {
        object Disabled : Inbox()

        sealed class Enabled : Inbox() {
            object OptedOut : Enabled()

            data class OptedIn(val messages: List<MarketingMessage>) : Enabled()
        }
    }
}
