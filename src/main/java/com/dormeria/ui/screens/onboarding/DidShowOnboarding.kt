package com.dormeria.ui.screens.onboarding

import javax.inject.Qualifier

/**
 * Whether the user has gone through the onboarding.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DidShowOnboarding
