/*
 * Creates DefaultSuppressPermissionRationaleAction objects from SharedPreferences and a String
 * key. get() resolves both providers and passes them to newInstance, which calls the constructor.
 * It takes the same preference and key types as the rationale-check factory, but no dispatcher.
 */
package com.dormeria.lib.location.actions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSuppressPermissionRationaleAction_Factory implements Factory<DefaultSuppressPermissionRationaleAction> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<String> keyProvider;

  public DefaultSuppressPermissionRationaleAction_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public DefaultSuppressPermissionRationaleAction get() {
    // Preferences are resolved before the key, matching the constructor's parameter order, and
    // each call produces a new action.
    return newInstance(sharedPreferencesProvider.get(), keyProvider.get());
  }

  public static DefaultSuppressPermissionRationaleAction_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    return new DefaultSuppressPermissionRationaleAction_Factory(sharedPreferencesProvider, keyProvider);
  }

  public static DefaultSuppressPermissionRationaleAction newInstance(
      SharedPreferences sharedPreferences, String key) {
    return new DefaultSuppressPermissionRationaleAction(sharedPreferences, key);
  }
}
