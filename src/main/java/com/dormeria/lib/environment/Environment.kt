/*
 * The three environments differ only in subclass. Each carries the same four settings, which
 * callers read through the abstract properties. As data classes they compare by type and values,
 * so a Staging and a Demo with equal settings are not equal.
 */
package com.dormeria.lib.environment

/** The ride platform's server environment the app talks to, with the app's credentials for it. */
sealed class Environment {
    abstract val clientId: String
    abstract val clientSecret: String
    abstract val firebaseRealtimeDatabaseUrl: String
    abstract val appLinkHost: String

    data class Staging(
        override val clientId: String,
        override val clientSecret: String,
        override val firebaseRealtimeDatabaseUrl: String,
        override val appLinkHost: String,
    ) : Environment()

    data class Demo(
        override val clientId: String,
        override val clientSecret: String,
        override val firebaseRealtimeDatabaseUrl: String,
        override val appLinkHost: String,
    ) : Environment()

    data class Production(
        override val clientId: String,
        override val clientSecret: String,
        override val firebaseRealtimeDatabaseUrl: String,
        override val appLinkHost: String,
    ) : Environment()
}
