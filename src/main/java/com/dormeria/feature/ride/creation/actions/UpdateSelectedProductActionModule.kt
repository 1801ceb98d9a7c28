/*
 * Dagger module that binds DefaultUpdateSelectedProductAction wherever an
 * UpdateSelectedProductAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class UpdateSelectedProductActionModule {
    @Binds
    abstract fun bindUpdateSelectedProductAction(action: DefaultUpdateSelectedProductAction): UpdateSelectedProductAction
}
