/*
 * Events fed into the message center reducer: inbox updates from the stream, and selection actions
 * from the user.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.marketing.inbox.MarketingMessage

sealed class Change {
    object OptedOut : Change()

    data class NewMessages(val messages: List<MarketingMessage>) : Change()

    object Failed : Change()

    data class ToggleSelection(val id: String) : Change()

    object SelectAll : Change()

    object ClearSelection : Change()
}
