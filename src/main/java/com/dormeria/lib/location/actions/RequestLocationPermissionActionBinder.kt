/*
 * Binds the default user prompt wherever the permission request interface is injected.
 */
package com.dormeria.lib.location.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class RequestLocationPermissionActionBinder {

    @Binds
    internal abstract fun bind(impl: DefaultRequestLocationPermissionAction): RequestLocationPermissionAction
}
