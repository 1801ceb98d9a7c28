/*
 * Builds a Places instance on request by pulling a Context, a key string and a Locale from three
 * providers and passing them, in that order, to the module's provides method. Nothing is cached:
 * each get() call reads every provider again and calls the module again. The static create and
 * provide methods give the same wiring to callers that hold their own module or values.
 */
package com.dormeria.lib.places.dagger;

import android.content.Context;

import com.dormeria.lib.places.Places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class GoogleMapsPlacesModule_ProvideGooglePlacesProvider$lib_places_releaseFactory
    implements Factory<Places> {
  private final GoogleMapsPlacesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> googleMapsKeyProvider;

  private final Provider<Locale> localeProvider;

  public GoogleMapsPlacesModule_ProvideGooglePlacesProvider$lib_places_releaseFactory(
      GoogleMapsPlacesModule module,
      Provider<Context> contextProvider,
      Provider<String> googleMapsKeyProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.googleMapsKeyProvider = googleMapsKeyProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Places get() {
    // Arguments are evaluated left to right, so if a provider throws, the providers after it are
    // never read.
    return provideGooglePlacesProvider$lib_places_release(
        module, contextProvider.get(), googleMapsKeyProvider.get(), localeProvider.get());
  }

  public static GoogleMapsPlacesModule_ProvideGooglePlacesProvider$lib_places_releaseFactory create(
      GoogleMapsPlacesModule module,
      Provider<Context> contextProvider,
      Provider<String> googleMapsKeyProvider,
      Provider<Locale> localeProvider) {
    return new GoogleMapsPlacesModule_ProvideGooglePlacesProvider$lib_places_releaseFactory(
        module, contextProvider, googleMapsKeyProvider, localeProvider);
  }

  public static Places provideGooglePlacesProvider$lib_places_release(
      GoogleMapsPlacesModule instance, Context context, String googleMapsKey, Locale locale) {
    // A null result from the module becomes an exception here, so consumers never receive a null
    // Places.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGooglePlacesProvider$lib_places_release(context, googleMapsKey, locale));
  }
}
