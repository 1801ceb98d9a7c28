/*
 * Supplies a SettingsClient that LocationModule builds from a Context. get() resolves the Context
 * provider on each call. The static helper then invokes the module method and turns a null result
 * into a NullPointerException instead of an injected null.
 */
package com.dormeria.lib.location;

import android.content.Context;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationSettingsClient$lib_location_releaseFactory implements Factory<SettingsClient> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesLocationSettingsClient$lib_location_releaseFactory(
      LocationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsClient get() {
    // The Context is obtained lazily, so no Context is requested until a SettingsClient is
    // actually needed.
    return providesLocationSettingsClient$lib_location_release(module, contextProvider.get());
  }

  public static LocationModule_ProvidesLocationSettingsClient$lib_location_releaseFactory create(
      LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_ProvidesLocationSettingsClient$lib_location_releaseFactory(module, contextProvider);
  }

  public static SettingsClient providesLocationSettingsClient$lib_location_release(
      LocationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocationSettingsClient$lib_location_release(context));
  }
}
