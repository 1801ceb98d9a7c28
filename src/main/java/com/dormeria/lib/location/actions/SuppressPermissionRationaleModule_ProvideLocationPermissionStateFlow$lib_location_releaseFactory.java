package com.dormeria.lib.location.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, this supplies a String, not a flow. Its type matches the key that the two
 * rationale factories take.
 */
public final class SuppressPermissionRationaleModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory implements Factory<String> {
  private final SuppressPermissionRationaleModule module;

  public SuppressPermissionRationaleModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory(
      SuppressPermissionRationaleModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLocationPermissionStateFlow$lib_location_release(module);
  }

  public static SuppressPermissionRationaleModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory create(
      SuppressPermissionRationaleModule module) {
    return new SuppressPermissionRationaleModule_ProvideLocationPermissionStateFlow$lib_location_releaseFactory(module);
  }

  public static String provideLocationPermissionStateFlow$lib_location_release(
      SuppressPermissionRationaleModule instance) {
    // Only null is rejected; any other string passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionStateFlow$lib_location_release());
  }
}
