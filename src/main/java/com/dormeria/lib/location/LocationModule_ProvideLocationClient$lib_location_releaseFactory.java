/*
 * Supplies a FusedLocationProviderClient that LocationModule builds from an Application. get()
 * looks up the Application through the stored provider on every call and passes it to the static
 * helper. The helper calls the module method and rejects a null result. create and the helper also
 * let callers build the factory or a client directly.
 */
package com.dormeria.lib.location;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationClient$lib_location_releaseFactory implements Factory<FusedLocationProviderClient> {
  private final LocationModule module;

  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideLocationClient$lib_location_releaseFactory(LocationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Nothing is cached here, so each get() repeats both the Application lookup and the module
    // call.
    return provideLocationClient$lib_location_release(module, applicationProvider.get());
  }

  public static LocationModule_ProvideLocationClient$lib_location_releaseFactory create(
      LocationModule module, Provider<Application> applicationProvider) {
    return new LocationModule_ProvideLocationClient$lib_location_releaseFactory(module, applicationProvider);
  }

  public static FusedLocationProviderClient provideLocationClient$lib_location_release(
      LocationModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null client is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationClient$lib_location_release(application));
  }
}
