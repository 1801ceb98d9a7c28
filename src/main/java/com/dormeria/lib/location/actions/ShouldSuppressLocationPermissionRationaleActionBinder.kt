/*
 * Binds the preference-backed reader wherever the should-suppress-rationale interface is injected.
 */
package com.dormeria.lib.location.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class ShouldSuppressLocationPermissionRationaleActionBinder {

    @Binds
    internal abstract fun bind(
        impl: DefaultShouldSuppressLocationPermissionRationaleAction
    ): ShouldSuppressLocationPermissionRationaleAction
}
