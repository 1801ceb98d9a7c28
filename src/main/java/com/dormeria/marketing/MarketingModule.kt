/*
 * Adapts the MarketingInbox object into the message stream, the delete action and the
 * message-centre stream that MarketingComponent exposes.
 */
package com.dormeria.marketing

import com.dormeria.marketing.action.DeleteMarketingMessagesAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction.Inbox
import com.dormeria.marketing.inbox.MarketingInbox
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@Module
object MarketingModule {

    /**
     * Provides the MarketingInbox object itself, so every consumer shares one inbox.
     */
    @Provides
    fun provideMarketingInbox() = MarketingInbox

    @Provides
    fun provideStreamMarketingMessagesAction(inbox: MarketingInbox) = StreamMarketingMessagesAction {
        // isEnabled is read on each invoke, so a flow that has already been returned keeps its
        // branch if the flag changes later.
        if (inbox.isEnabled) {
            // Emits only after both opt-in and messages have emitted, then again on every change
            // to either one; while the user is opted out, messages are not passed on.
            combine(inbox.optedIn, inbox.messages) { optedIn, messages ->
                if (optedIn) Inbox.Enabled.OptedIn(messages) else Inbox.Enabled.OptedOut
            }
        } else {
            flowOf(Inbox.Disabled)
        }
    }

    /**
     * The action forwards the ids straight to the inbox's deleteMessages.
     */
    @Provides
    fun provideDeleteMarketingMessagesAction(inbox: MarketingInbox) =
        DeleteMarketingMessagesAction(inbox::deleteMessages)

    @Provides
    fun provideMessageCenterStream(inbox: MarketingInbox): Observable<Unit> = inbox.showMessageCenterRequests
}
