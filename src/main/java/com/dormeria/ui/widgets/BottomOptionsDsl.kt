package com.dormeria.ui.widgets

/**
 * Marks the bottom-options builders, so an inner option block cannot reach an outer builder.
 */
@DslMarker
annotation class BottomOptionsDsl
