/*
 * Provides the onboarding flag as a boolean in shared preferences under didShowOnboarding, false
 * until written.
 */
package com.dormeria.ui.screens.onboarding

import android.content.SharedPreferences
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.persistedBoolean
import dagger.Module
import dagger.Provides

@Module
class OnboardingModule {

    @Provides
    fun provideOnboardingPersistedValue(sharedPreferences: SharedPreferences): PersistedValue<Boolean> =
        sharedPreferences.persistedBoolean("didShowOnboarding", false)
}
