/*
 * Exposes the module's provideSuppressPermissionRationaleKey method as a Factory of String. Both
 * get and the static helper call that module method. The static form lets a caller obtain the key
 * from a module instance without creating a factory. create only wraps the module, and nothing is
 * computed until get is called.
 */
package com.dormeria.lib.location.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the String key that the two rationale factories take.
 */
public final class SuppressPermissionRationaleModule_ProvideSuppressPermissionRationaleKey$lib_location_releaseFactory implements Factory<String> {
  /**
   * Held for the factory's lifetime; each get calls the module again rather than caching the key.
   */
  private final SuppressPermissionRationaleModule module;

  public SuppressPermissionRationaleModule_ProvideSuppressPermissionRationaleKey$lib_location_releaseFactory(
      SuppressPermissionRationaleModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSuppressPermissionRationaleKey$lib_location_release(module);
  }

  public static SuppressPermissionRationaleModule_ProvideSuppressPermissionRationaleKey$lib_location_releaseFactory create(
      SuppressPermissionRationaleModule module) {
    return new SuppressPermissionRationaleModule_ProvideSuppressPermissionRationaleKey$lib_location_releaseFactory(module);
  }

  public static String provideSuppressPermissionRationaleKey$lib_location_release(
      SuppressPermissionRationaleModule instance) {
    // Only null is rejected; any other string passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideSuppressPermissionRationaleKey$lib_location_release());
  }
}
