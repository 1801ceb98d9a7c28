/*
 * Supplies an API key string for injection by passing the Resources object taken from the provider
 * to the module's key method, which decides how the key is read. The static helper runs the same
 * path without building a factory. Both routes reject a null key with an exception.
 */
package com.dormeria.lib.places.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleMapsPlacesModule_ProvideGoogleApiKey$lib_places_releaseFactory
    implements Factory<String> {
  private final GoogleMapsPlacesModule module;

  private final Provider<Resources> resourcesProvider;

  public GoogleMapsPlacesModule_ProvideGoogleApiKey$lib_places_releaseFactory(
      GoogleMapsPlacesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources are fetched from the provider on each call, and no key is cached here.
    return provideGoogleApiKey$lib_places_release(module, resourcesProvider.get());
  }

  public static GoogleMapsPlacesModule_ProvideGoogleApiKey$lib_places_releaseFactory create(
      GoogleMapsPlacesModule module, Provider<Resources> resourcesProvider) {
    return new GoogleMapsPlacesModule_ProvideGoogleApiKey$lib_places_releaseFactory(
        module, resourcesProvider);
  }

  public static String provideGoogleApiKey$lib_places_release(
      GoogleMapsPlacesModule instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGoogleApiKey$lib_places_release(resources));
  }
}
