/*
 * Stores true under the shared rationale key, which the should-suppress action later reads back.
 */
package com.dormeria.lib.location.actions

import android.content.SharedPreferences

import androidx.core.content.edit

import javax.inject.Inject

internal class DefaultSuppressPermissionRationaleAction @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    @SuppressLocationPermission private val key: String
) : SuppressPermissionRationaleAction {
    override suspend fun invoke() {
        // By default the KTX edit applies the change asynchronously, so the disk write is not
        // awaited.
        sharedPreferences.edit {
            putBoolean(key, true)
        }
    }
}
