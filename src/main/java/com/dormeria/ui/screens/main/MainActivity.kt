package com.dormeria.ui.screens.main

import android.content.Context
import android.content.res.Configuration

/**
 * True only when the night bits of uiMode say yes; an undefined night mode counts as light.
 */
internal fun Context.isDarkThemeOn(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
