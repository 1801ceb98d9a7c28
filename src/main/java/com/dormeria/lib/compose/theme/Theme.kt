/*
 * Copies three colours from the current MaterialTheme into ThemeColors, with onSurfacePrimary
 * taking the primary colour. The getter is a read-only composable that builds a new object on each
 * read and follows theme changes.
 */
package com.dormeria.lib.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The colours the app's composables draw with, taken from the surrounding MaterialTheme.
 */
class ThemeColors(
    val surface: Color,
    val onSurface: Color,
    val onSurfacePrimary: Color,
)

val themeColors: ThemeColors
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colors.let { colors ->
        ThemeColors(
            surface = colors.surface,
            onSurface = colors.onSurface,
            onSurfacePrimary = colors.primary,
        )
    }
