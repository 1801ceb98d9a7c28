package com.dormeria.lib.environment

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import com.dormeria.R

// Maps the password entered in the switch dialog to the environment it unlocks.
internal fun getEnvironmentName(password: String): String = when (password.lowercase()) {
    "rufus" -> "staging"
    "brutus" -> "demo"
    else -> "production"
}

/** Asks for the password and saves the environment it unlocks; the app uses it from its next start. */
internal fun showEnvironmentSwitchDialog(context: Context) {
    val passwordView = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setHint(R.string.environment_switch_password_hint)
    }
    AlertDialog.Builder(context)
        .setTitle(R.string.environment_switch_title)
        .setView(passwordView)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            context.savePersistedEnvironmentName(getEnvironmentName(passwordView.text.toString()))
            Toast.makeText(context, R.string.environment_switch_restart, Toast.LENGTH_LONG).show()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
