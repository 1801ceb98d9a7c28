/*
 * Exposes permission state as a StateFlow<Boolean> by passing a MutableStateFlow<Boolean> through
 * LocationPermissionStateFlowModule. get() resolves the mutable flow on each call. The static
 * helper hands it to the module method and throws if the module returns null. The read-only type
 * produced here is what the getter permission action's factory takes.
 */
package com.dormeria.lib.location.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LocationPermissionStateFlowModule_ProvideLocationPermissionFlow$lib_location_releaseFactory implements Factory<StateFlow<Boolean>> {
  private final LocationPermissionStateFlowModule module;

  private final Provider<MutableStateFlow<Boolean>> flowProvider;

  public LocationPermissionStateFlowModule_ProvideLocationPermissionFlow$lib_location_releaseFactory(
      LocationPermissionStateFlowModule module,
      Provider<MutableStateFlow<Boolean>> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public StateFlow<Boolean> get() {
    // The mutable flow is resolved first, so a MutableStateFlow<Boolean> binding must be available
    // for this one to be produced.
    return provideLocationPermissionFlow$lib_location_release(module, flowProvider.get());
  }

  public static LocationPermissionStateFlowModule_ProvideLocationPermissionFlow$lib_location_releaseFactory create(
      LocationPermissionStateFlowModule module,
      Provider<MutableStateFlow<Boolean>> flowProvider) {
    return new LocationPermissionStateFlowModule_ProvideLocationPermissionFlow$lib_location_releaseFactory(module, flowProvider);
  }

  public static StateFlow<Boolean> provideLocationPermissionFlow$lib_location_release(
      LocationPermissionStateFlowModule instance, MutableStateFlow<Boolean> flow) {
    // checkNotNullFromProvides throws a NullPointerException rather than letting a null flow reach
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionFlow$lib_location_release(flow));
  }
}
