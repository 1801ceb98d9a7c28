/*
 * Builds the Environment for the current run from string resources. The persisted environment name
 * picks one of three sets of four resource IDs, and each chosen ID is resolved through
 * context.getString into a Staging, Demo or Production value. Callers must pass all twelve IDs
 * even though only four are read.
 */
package com.dormeria.lib.environment

import android.content.Context
import androidx.annotation.StringRes

fun createEnvironment(
    context: Context,
    @StringRes clientIdentifierStaging: Int,
    @StringRes clientIdentifierDemo: Int,
    @StringRes clientIdentifierProduction: Int,
    @StringRes clientSecretStaging: Int,
    @StringRes clientSecretDemo: Int,
    @StringRes clientSecretProduction: Int,
    @StringRes firebaseRealtimeDatabaseUrlStaging: Int,
    @StringRes firebaseRealtimeDatabaseUrlDemo: Int,
    @StringRes firebaseRealtimeDatabaseUrlProduction: Int,
    @StringRes appLinkHostStaging: Int,
    @StringRes appLinkHostDemo: Int,
    @StringRes appLinkHostProduction: Int,
): Environment {
    // A name must match exactly after normalizing, so a stored "Staging " still selects staging,
    // and any other name, including an empty one, falls through to Production.
    return when (context.getEnvironmentName()) {
        "staging" -> Environment.Staging(
            clientId = context.getString(clientIdentifierStaging),
            clientSecret = context.getString(clientSecretStaging),
            firebaseRealtimeDatabaseUrl = context.getString(firebaseRealtimeDatabaseUrlStaging),
            appLinkHost = context.getString(appLinkHostStaging),
        )

        "demo" -> Environment.Demo(
            clientId = context.getString(clientIdentifierDemo),
            clientSecret = context.getString(clientSecretDemo),
            firebaseRealtimeDatabaseUrl = context.getString(firebaseRealtimeDatabaseUrlDemo),
            appLinkHost = context.getString(appLinkHostDemo),
        )
        else -> Environment.Production(
            clientId = context.getString(clientIdentifierProduction),
            clientSecret = context.getString(clientSecretProduction),
            firebaseRealtimeDatabaseUrl = context.getString(firebaseRealtimeDatabaseUrlProduction),
            appLinkHost = context.getString(appLinkHostProduction),
        )
    }
}

private fun Context.getEnvironmentName(): String {
    // Trims and lowercases the persisted name so that letter case and surrounding whitespace do
    // not affect the match in createEnvironment.
    return loadPersistedEnvironmentName().ifBlank { "" }
        .trim()
        .lowercase()
}
