/*
 * Creates DefaultShouldSuppressLocationPermissionRationaleAction objects from a
 * CoroutineDispatcher, SharedPreferences and a String key. get() resolves the three providers in
 * the order dispatcher, preferences, key. It forwards them to newInstance, which calls the
 * constructor. create builds the factory from the same three providers.
 */
package com.dormeria.lib.location.actions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultShouldSuppressLocationPermissionRationaleAction_Factory implements Factory<DefaultShouldSuppressLocationPermissionRationaleAction> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The key arrives as a plain String binding, and the factory passes it on without inspecting it.
   */
  private final Provider<String> keyProvider;

  public DefaultShouldSuppressLocationPermissionRationaleAction_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public DefaultShouldSuppressLocationPermissionRationaleAction get() {
    // Each call builds a new action and resolves all three dependencies again, so the key is
    // whatever the String binding yields at that moment.
    return newInstance(dispatcherProvider.get(), sharedPreferencesProvider.get(), keyProvider.get());
  }

  public static DefaultShouldSuppressLocationPermissionRationaleAction_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    return new DefaultShouldSuppressLocationPermissionRationaleAction_Factory(dispatcherProvider, sharedPreferencesProvider, keyProvider);
  }

  public static DefaultShouldSuppressLocationPermissionRationaleAction newInstance(
      CoroutineDispatcher dispatcher, SharedPreferences sharedPreferences, String key) {
    return new DefaultShouldSuppressLocationPermissionRationaleAction(dispatcher, sharedPreferences, key);
  }
}
