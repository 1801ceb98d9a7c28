package com.dormeria.lib.environment

// Maps the password entered in the switch dialog to the environment it unlocks.
internal fun getEnvironmentName(password: String): String = when (password.lowercase()) {
    "rufus" -> "staging"
    "brutus" -> "demo"
    else -> "production"
}
