/*
 * What the message center screen renders, derived from the view model's state; each message
 * carries whether it is selected.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.textref.TextRef

data class ViewState(
    val optedOut: Boolean,
    val messages: List<Message>,
    val selectedCount: Int,
    val showSelectAllButton: Boolean,
    val errorText: TextRef?,
) {
    data class Message(
        val id: String,
        val title: String,
        val selected: Boolean,
    )
}
