/*
 * Renders the message center's top bar, choosing between a plain titled bar and a selection bar
 * based on how many messages are selected. The public composable only routes callbacks to one of
 * the two private bars. The selection bar keeps its own remembered flag for a delete confirmation
 * dialog, so the caller's delete callback runs only after the user confirms. Select all is always
 * offered in selection mode, but in the default bar only when the caller allows it.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview

import com.dormeria.feature.messagecenter.R
import com.dormeria.lib.compose.composables.AlertDialog
import com.dormeria.lib.compose.composables.TopAppBar
import com.dormeria.lib.compose.composables.pluralResource
import com.dormeria.lib.compose.theme.themeColors

/**
 * The mode depends on selectedCount alone, so zero or any negative count gives the default bar;
 * showSelectAllButton is not passed on in selection mode, where select all is always shown.
 */
@Composable
fun MessageCenterTopAppBar(
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    showSelectAllButton: Boolean,
    selectedCount: Int,
) {
    if (selectedCount > 0) {
        SelectionTopAppBar(
            selectedCount = selectedCount,
            onClickCloseButton = onClickCloseSelectionButton,
            onClickSelectAllButton = onClickSelectAllButton,
            onClickDeleteSelectedButton = onClickDeleteSelectedButton,
        )
    } else {
        DefaultTopAppBar(
            showSelectAllButton = showSelectAllButton,
            onClickSelectAllButton = onClickSelectAllButton,
            onClickBackButton = onClickBackButton,
        )
    }
}

/**
 * Shows only the default mode, since selectedCount is 0 here.
 */
@Preview
@Composable
private fun PreviewMessageCenterTopAppBar() {
    MessageCenterTopAppBar(
        onClickBackButton = {},
        onClickCloseSelectionButton = {},
        onClickSelectAllButton = {},
        onClickDeleteSelectedButton = {},
        showSelectAllButton = true,
        selectedCount = 0,
    )
}

/**
 * No navigation icon is passed, so the back action uses whatever icon TopAppBar supplies by
 * default; when showSelectAllButton is false the actions slot stays empty.
 */
@Composable
private fun DefaultTopAppBar(
    showSelectAllButton: Boolean,
    onClickSelectAllButton: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    TopAppBar(
        title = stringResource(
            id = R.string.nav_item_messages,
        ),
        onClickNavigation = onClickBackButton,
        actions = {
            if (showSelectAllButton) {
                IconButton(
                    onClick = onClickSelectAllButton,
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_select_all),
                            contentDescription = stringResource(R.string.common_select_all),
                            tint = themeColors.onSurfacePrimary,
                        )
                    },
                )
            }
        },
    )
}

@Composable
private fun SelectionTopAppBar(
    selectedCount: Int,
    onClickCloseButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
) {
    // The flag is remembered state of this composable; when selectedCount drops to 0 the selection
    // bar leaves composition, the flag is discarded, and a later selection starts with the dialog
    // closed.
    var showDeleteConfirmationDialog by remember { mutableStateOf(false) }
    if (showDeleteConfirmationDialog) {
        // Both texts are plural strings keyed on selectedCount; the description also passes
        // selectedCount as a format argument, so with 3 selected it uses the plural form for 3
        // with 3 filled in.
        val title = pluralResource(R.plurals.message_delete_multiple, count = selectedCount)
        val description = pluralResource(
            R.plurals.message_delete_multiple_confirmation,
            count = selectedCount,
            selectedCount,
        )
        val confirmTitle = stringResource(R.string.common_delete)
        val dismissTitle = stringResource(R.string.common_cancel)
        val onDismiss = { showDeleteConfirmationDialog = false }
        // Dismissing, cancelling and confirming all clear the flag; confirm clears it before
        // invoking the delete callback, so the dialog is closed whatever that callback does.
        AlertDialog(
            onDismiss = onDismiss,
            confirmTitle = confirmTitle,
            onClickConfirm = {
                showDeleteConfirmationDialog = false
                onClickDeleteSelectedButton()
            },
            dismissTitle = dismissTitle,
            onClickDismiss = { showDeleteConfirmationDialog = false },
            title = title,
            description = description,
        )
    }

    // The title uses selectedCount as both plural quantity and format argument, and a close icon
    // replaces the back action. The delete button does not call the caller directly; it only
    // raises the dialog flag, and deletion waits for confirmation.
    TopAppBar(
        title = pluralResource(R.plurals.message_number_selected, selectedCount, selectedCount),
        navigationIcon = R.drawable.ic_close,
        navigationContentDescription = R.string.common_close,
        onClickNavigation = onClickCloseButton,
        actions = {
            IconButton(
                onClick = onClickSelectAllButton,
                content = {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_select_all),
                        contentDescription = stringResource(R.string.common_select_all),
                        tint = themeColors.onSurfacePrimary,
                    )
                },
            )
            IconButton(
                onClick = { showDeleteConfirmationDialog = true },
                content = {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = pluralResource(
                            id = R.plurals.message_delete_multiple,
                            count = selectedCount,
                        ),
                        tint = themeColors.onSurfacePrimary,
                    )
                },
            )
        },
    )
}
