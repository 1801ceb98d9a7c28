/*
 * Supplies the MutableStateFlow<Boolean> for permission state from
 * LocationPermissionStateFlowModule, whose method takes no arguments. Both get() and the static
 * helper call the module and reject a null result. The refresh action, the request action and the
 * read-only flow factory all take this MutableStateFlow<Boolean> type as input.
 */
package com.dormeria.lib.location.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocationPermissionStateFlowModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory implements Factory<MutableStateFlow<Boolean>> {
  private final LocationPermissionStateFlowModule module;

  public LocationPermissionStateFlowModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory(
      LocationPermissionStateFlowModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow<Boolean> get() {
    // No caching happens here, so each get() calls the module again.
    return provideLocationPermissionStateFlow$lib_location_release(module);
  }

  public static LocationPermissionStateFlowModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory create(
      LocationPermissionStateFlowModule module) {
    return new LocationPermissionStateFlowModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory(module);
  }

  public static MutableStateFlow<Boolean> provideLocationPermissionStateFlow$lib_location_release(
      LocationPermissionStateFlowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionStateFlow$lib_location_release());
  }
}
