/*
 * Binds the default implementation wherever the permission-reading interface is injected.
 */
package com.dormeria.lib.location.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetLocationPermissionActionBinder {

    @Binds
    internal abstract fun bind(impl: DefaultGetLocationPermissionAction): GetLocationPermissionAction
}
