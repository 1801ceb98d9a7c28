/*
 * A Dagger component that builds the rationale view model from the base and location components.
 * It binds the default view model and the settings client wrapper implementation to their
 * interfaces. It declares no scope, so each binding is built afresh.
 */
package com.dormeria.ui.screens.permissions

import com.dormeria.BaseComponent
import com.dormeria.lib.location.LocationComponent
import dagger.Binds
import dagger.Component
import dagger.Module

@Component(
    dependencies = [BaseComponent::class, LocationComponent::class],
    modules = [PermissionRationaleViewModelComponent.Binders::class]
)
interface PermissionRationaleViewModelComponent {

    /**
     * A new view model on every call.
     */
    fun viewModel(): PermissionRationaleViewModel

    @Module
    interface Binders {
        @Binds
        fun settingsClientWrapper(impl: SettingsClientWrapperImpl): SettingsClientWrapper

        @Binds
        fun viewModel(impl: DefaultPermissionRationaleViewModel): PermissionRationaleViewModel
    }
}
