package com.dormeria.lib.user.actions

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.ui.screens.main.MainActivity
import javax.inject.Inject

/**
 * Runs every logout listener, then starts the app again from its first screen in a new task.
 */
class DefaultLogoutUserAction @Inject constructor(
    private val logoutListeners: Set<@JvmSuppressWildcards LogoutListener>,
    private val context: Context,
) : LogoutUserAction {

    override fun invoke() {
        logoutListeners.forEach { it.onLogout() }
        context.startActivity(Intent.makeRestartActivityTask(ComponentName(context, MainActivity::class.java)))
    }
}
