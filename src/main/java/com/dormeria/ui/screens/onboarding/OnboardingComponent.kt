/*
 * Exposes the onboarding flag through a global instance, which must be assigned before first use.
 */
package com.dormeria.ui.screens.onboarding

import com.dormeria.lib.local.storage.PersistedValue

interface OnboardingComponent {

    companion object {
        lateinit var instance: OnboardingComponent
    }

    fun onboardingPersistedValue(): PersistedValue<Boolean>
}
