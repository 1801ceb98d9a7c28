/*
 * Draws the message center as a top bar and a body. The top bar gets the selection count, the
 * select-all flag and every click callback. The body is either the opted-out note or a list of
 * messages. The screen holds no state of its own: taps are passed up by message id, and the
 * selection it shows comes only from the view state.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormeria.feature.messagecenter.R
import com.dormeria.feature.messagecenter.ViewState

/**
 * The inbox's messages, each selectable, or a note that the user opted out of messages.
 */
@Composable
fun MessageCenterScreen(
    viewState: ViewState,
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    onClickMessage: (id: String) -> Unit,
) {
    Scaffold(
        topBar = {
            MessageCenterTopAppBar(
                onClickBackButton = onClickBackButton,
                onClickCloseSelectionButton = onClickCloseSelectionButton,
                onClickSelectAllButton = onClickSelectAllButton,
                onClickDeleteSelectedButton = onClickDeleteSelectedButton,
                showSelectAllButton = viewState.showSelectAllButton,
                selectedCount = viewState.selectedCount,
            )
        },
    ) { padding ->
        if (viewState.optedOut) {
            Text(
                text = stringResource(R.string.message_center_opted_out),
                modifier = Modifier.padding(padding).padding(16.dp),
            )
        } else {
            // contentPadding keeps the list clear of the top bar. Items are keyed by id, so rows
            // keep their identity when messages are deleted or reordered.
            LazyColumn(contentPadding = padding) {
                items(viewState.messages, key = { it.id }) { message ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onClickMessage(message.id) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onCheckedChange is null, so the checkbox cannot be toggled by itself and
                        // only shows the selected flag; the whole row's click toggles the
                        // selection.
                        Checkbox(checked = message.selected, onCheckedChange = null)
                        Text(text = message.title, modifier = Modifier.padding(start = 16.dp))
                    }
                }
            }
        }
    }
}
