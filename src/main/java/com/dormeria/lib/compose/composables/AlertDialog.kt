package com.dormeria.lib.compose.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Material alert dialog with a title, a description and a confirm and a dismiss button.
 */
@Composable
fun AlertDialog(
    onDismiss: () -> Unit,
    confirmTitle: String,
    onClickConfirm: () -> Unit,
    dismissTitle: String,
    onClickDismiss: () -> Unit,
    title: String,
    description: String,
) {
    androidx.compose.material.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onClickConfirm, text = confirmTitle) },
        dismissButton = { TextButton(onClick = onClickDismiss, text = dismissTitle) },
        title = { Text(text = title) },
        text = { Text(text = description) },
    )
}
