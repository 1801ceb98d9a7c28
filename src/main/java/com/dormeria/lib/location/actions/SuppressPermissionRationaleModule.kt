/*
 * Supplies the fixed preference key under which the rationale opt-out is written and read.
 */
package com.dormeria.lib.location.actions

import dagger.Module
import dagger.Provides

@Module
class SuppressPermissionRationaleModule {

    @SuppressLocationPermission
    @Provides
    @JvmName("provideSuppressPermissionRationaleKey\$lib_location_release")
    internal fun provideSuppressPermissionRationaleKey(): String = "suppressPermissionRationale"
}
