/*
 * Provides one singleton mutable permission flag and exposes that same instance read-only, so
 * writers and readers share one state.
 */
package com.dormeria.lib.location.actions

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Module
class LocationPermissionStateFlowModule {

    @LocationPermission
    @Provides
    @Singleton
    @JvmName("provideLocationPermissionStateFlow\$lib_location_release")
    internal fun provideLocationPermissionStateFlow(): MutableStateFlow<Boolean> = MutableStateFlow(false)

    @LocationPermission
    @Provides
    @Singleton
    @JvmName("provideLocationPermissionFlow\$lib_location_release")
    internal fun provideLocationPermissionFlow(@LocationPermission flow: MutableStateFlow<Boolean>):
        StateFlow<Boolean> = flow
}
