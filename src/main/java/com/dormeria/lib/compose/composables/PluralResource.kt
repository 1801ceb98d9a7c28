package com.dormeria.lib.compose.composables

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * The plural string for count, formatted with formatArgs.
 */
@Composable
fun pluralResource(@PluralsRes id: Int, count: Int, vararg formatArgs: Any): String {
    // Read so that a configuration change (e.g. the language) recomposes with the new text.
    LocalConfiguration.current
    return LocalContext.current.resources.getQuantityString(id, count, *formatArgs)
}
