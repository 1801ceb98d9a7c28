/*
 * Wraps the Material text button so callers pass a plain string label instead of a content lambda,
 * while onClick, modifier and enabled go straight through.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        Text(
            text = text,
        )
    }
}

@Preview
@Composable
fun PreviewTextButton() = PreviewContainer {
    // The preview shows the button inside PreviewContainer with a click handler that does nothing.
    TextButton(onClick = {}, text = "Text Button")
}
