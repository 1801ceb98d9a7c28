package com.dormeria.feature.messagecenter

import com.dormeria.marketing.inbox.MarketingMessage

sealed class State {
    object Loading : State()

    object OptedOut : State()

    data class OptedIn(
        val messages: List<MarketingMessage>,
        val selectedIds: Set<String>,
    ) : State()

    /** The inbox could not be read, e.g. because it is disabled. */
    object Failed : State()
}
