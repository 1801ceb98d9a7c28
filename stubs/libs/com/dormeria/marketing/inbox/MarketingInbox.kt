// Stand-in for the marketing service's message inbox (an outside marketing/ad SDK that is not
// rebuilt here): an in-memory inbox, enabled and opted in, that starts empty and never asks to open
// the message centre on its own.
package com.dormeria.marketing.inbox

import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

data class MarketingMessage(
    val id: String,
    val title: String,
    val isRead: Boolean = false,
)

object MarketingInbox {
    /** Whether the service offers an inbox at all. */
    val isEnabled: Boolean = true

    /** Whether the user agreed to receive marketing messages. */
    val optedIn = MutableStateFlow(true)

    val messages = MutableStateFlow<List<MarketingMessage>>(emptyList())

    /** Emits when the service asks the app to open its message centre. */
    val showMessageCenterRequests: PublishSubject<Unit> = PublishSubject.create()

    fun deleteMessages(ids: Set<String>) {
        messages.update { messages -> messages.filterNot { it.id in ids } }
    }
}
