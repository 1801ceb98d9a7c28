/*
 * Makes Dagger inject DefaultGetLogoForProductAction wherever GetLogoForProductAction is
 * requested.
 */
package com.dormeria.ui.screens.main.actions

import dagger.Binds
import dagger.Module

@Module
abstract class GetLogoForProductActionModule {
    @Binds
    abstract fun bindGetLogoForProductAction(action: DefaultGetLogoForProductAction): GetLogoForProductAction
}
