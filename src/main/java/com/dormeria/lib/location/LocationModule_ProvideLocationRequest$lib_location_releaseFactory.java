/*
 * Supplies the LocationRequest from LocationModule. The module's provider method takes no
 * arguments, so the factory holds only the module instance. Both get() and the static helper end
 * in a check that throws if the module returns null.
 */
package com.dormeria.lib.location;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationRequest$lib_location_releaseFactory implements Factory<LocationRequest> {
  private final LocationModule module;

  public LocationModule_ProvideLocationRequest$lib_location_releaseFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideLocationRequest$lib_location_release(module);
  }

  public static LocationModule_ProvideLocationRequest$lib_location_releaseFactory create(
      LocationModule module) {
    return new LocationModule_ProvideLocationRequest$lib_location_releaseFactory(module);
  }

  public static LocationRequest provideLocationRequest$lib_location_release(LocationModule instance) {
    // The module is asked again on each call, so nothing here keeps a single request object across
    // get() calls.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRequest$lib_location_release());
  }
}
