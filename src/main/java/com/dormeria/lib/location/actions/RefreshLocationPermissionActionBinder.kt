/*
 * Binds the default system re-check wherever the refresh interface is injected.
 */
package com.dormeria.lib.location.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class RefreshLocationPermissionActionBinder {

    @Binds
    internal abstract fun bind(impl: DefaultRefreshLocationPermissionAction): RefreshLocationPermissionAction
}
