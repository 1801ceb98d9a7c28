/*
 * Wraps one preference key as a get/set pair; persistedBoolean reads the key with a fallback
 * default and writes the new value through an edit block.
 */
package com.dormeria.lib.local.storage

import android.content.SharedPreferences
import androidx.core.content.edit

/** A value kept in shared preferences under one key. */
interface PersistedValue<T> {
    fun get(): T
    fun set(value: T)
}

fun SharedPreferences.persistedBoolean(key: String, default: Boolean): PersistedValue<Boolean> =
    object : PersistedValue<Boolean> {
        override fun get(): Boolean = getBoolean(key, default)
        override fun set(value: Boolean) = edit { putBoolean(key, value) }
    }
