/*
 * Reads the stored opt-out for the permission rationale. It is false until the suppress action
 * writes true under the same key.
 */
package com.dormeria.lib.location.actions

import android.content.SharedPreferences

import com.dormeria.dagger.Io

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class DefaultShouldSuppressLocationPermissionRationaleAction @Inject constructor(
    @Io private val dispatcher: CoroutineDispatcher,
    private val sharedPreferences: SharedPreferences,
    @SuppressLocationPermission private val key: String
) : ShouldSuppressLocationPermissionRationaleAction {
    override suspend fun invoke(): Boolean = withContext(dispatcher) {
        sharedPreferences.getBoolean(key, false)
    }
}
