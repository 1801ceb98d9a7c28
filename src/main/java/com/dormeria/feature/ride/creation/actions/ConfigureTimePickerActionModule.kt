/*
 * Binds the default time picker configuration action to its interface, unscoped, for injection.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ConfigureTimePickerActionModule {
    @Binds
    abstract fun bindConfigureTimePickerAction(action: DefaultConfigureTimePickerAction): ConfigureTimePickerAction
}
