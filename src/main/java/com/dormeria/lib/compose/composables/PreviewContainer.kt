package com.dormeria.lib.compose.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Shows a preview inside the theme and on a surface, as the composable appears on a screen.
 */
@Composable
fun PreviewContainer(content: @Composable () -> Unit) {
    MaterialTheme {
        Surface(content = content)
    }
}
