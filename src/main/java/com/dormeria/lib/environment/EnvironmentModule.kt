/*
 * Supplies the app-wide Environment by passing createEnvironment one string resource per setting
 * and per environment: four settings for each of staging, demo and production, twelve in all. The
 * resource ids are named arguments, so each one lands in its environment's slot, and @Singleton
 * keeps the one built value for the whole component.
 */
package com.dormeria.lib.environment

import android.content.Context
import com.dormeria.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object EnvironmentModule {

    /** Built once per start from the persisted environment name; a switch takes effect at the next start. */
    @Provides
    @Singleton
    fun provideEnvironment(context: Context): Environment = createEnvironment(
        context,
        clientIdentifierStaging = R.string.environment_client_id_staging,
        clientIdentifierDemo = R.string.environment_client_id_demo,
        clientIdentifierProduction = R.string.environment_client_id_production,
        clientSecretStaging = R.string.environment_client_secret_staging,
        clientSecretDemo = R.string.environment_client_secret_demo,
        clientSecretProduction = R.string.environment_client_secret_production,
        firebaseRealtimeDatabaseUrlStaging = R.string.environment_firebase_url_staging,
        firebaseRealtimeDatabaseUrlDemo = R.string.environment_firebase_url_demo,
        firebaseRealtimeDatabaseUrlProduction = R.string.environment_firebase_url_production,
        appLinkHostStaging = R.string.environment_app_link_host_staging,
        appLinkHostDemo = R.string.environment_app_link_host_demo,
        appLinkHostProduction = R.string.environment_app_link_host_production,
    )
}
