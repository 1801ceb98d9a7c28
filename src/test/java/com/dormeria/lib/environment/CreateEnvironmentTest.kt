/*
 * Saves an environment name to the context and then builds the environment through
 * EnvironmentModule.provideEnvironment, as the next app start would. The tests check which
 * Environment subtype and which fields each name yields. getEnvironmentName turns a typed password
 * into one of these names.
 */
package com.dormeria.lib.environment

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateEnvironmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The name is saved before building because provideEnvironment reads the persisted name.
     */
    private fun environmentFor(persistedName: String): Environment {
        context.savePersistedEnvironmentName(persistedName)
        return EnvironmentModule.provideEnvironment(context)
    }

    @Test
    fun `the password picks the environment the next start builds`() {
        context.savePersistedEnvironmentName(getEnvironmentName("Rufus"))
        val environment = EnvironmentModule.provideEnvironment(context)

        assertEquals(
            Environment.Staging(
                clientId = "dormeria-staging",
                clientSecret = "staging-secret-placeholder",
                firebaseRealtimeDatabaseUrl = "https://dormeria-staging.firebaseio.example",
                appLinkHost = "staging.dormeria.example",
            ),
            environment,
        )
        // Other words map to other names, and a word with a trailing digit matches none of them
        // and falls back to production.
        assertEquals("demo", getEnvironmentName("brutus"))
        assertEquals("production", getEnvironmentName("rufus2"))
    }

    @Test
    fun `each persisted name builds its environment, blank or unknown builds production`() {
        // Surrounding spaces and capitals are tolerated: " Demo " still builds Demo.
        assertEquals(Environment.Demo::class, environmentFor(" Demo ")::class)
        assertEquals(Environment.Production::class, environmentFor("production")::class)
        // An empty name and an unrecognised one both fall back to Production, whose app link host
        // is checked below.
        assertEquals(Environment.Production::class, environmentFor("")::class)
        assertEquals(Environment.Production::class, environmentFor("qa")::class)
        assertEquals("dormeria.example", environmentFor("qa").appLinkHost)
    }
}
