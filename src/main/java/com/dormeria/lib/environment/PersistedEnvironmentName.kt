package com.dormeria.lib.environment

import android.content.Context
import androidx.core.content.edit

private const val PREFERENCES_NAME = "environment"
private const val KEY_ENVIRONMENT_NAME = "environment_name"

/** The environment name chosen in the switch dialog; blank when none was chosen. */
fun Context.loadPersistedEnvironmentName(): String =
    getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_ENVIRONMENT_NAME, null).orEmpty()

fun Context.savePersistedEnvironmentName(name: String) {
    getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit { putString(KEY_ENVIRONMENT_NAME, name) }
}
