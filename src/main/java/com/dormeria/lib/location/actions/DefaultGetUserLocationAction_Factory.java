/*
 * Creates DefaultGetUserLocationAction objects from a permission action and a MyLocationProvider.
 * get() resolves both providers on each call and passes them to newInstance, which calls the
 * constructor. create builds the factory from the same two providers.
 */
package com.dormeria.lib.location.actions;

import com.dormeria.lib.location.MyLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetUserLocationAction_Factory implements Factory<DefaultGetUserLocationAction> {
  private final Provider<GetLocationPermissionAction> getLocationPermissionActionProvider;

  private final Provider<MyLocationProvider> myLocationProvider;

  public DefaultGetUserLocationAction_Factory(
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<MyLocationProvider> myLocationProvider) {
    this.getLocationPermissionActionProvider = getLocationPermissionActionProvider;
    this.myLocationProvider = myLocationProvider;
  }

  @Override
  public DefaultGetUserLocationAction get() {
    // Providers are resolved in constructor order, with the permission action first. Each get()
    // yields a new action, while whether the dependencies are reused depends on the providers
    // given to create.
    return newInstance(getLocationPermissionActionProvider.get(), myLocationProvider.get());
  }

  public static DefaultGetUserLocationAction_Factory create(
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<MyLocationProvider> myLocationProvider) {
    return new DefaultGetUserLocationAction_Factory(getLocationPermissionActionProvider, myLocationProvider);
  }

  public static DefaultGetUserLocationAction newInstance(
      GetLocationPermissionAction getLocationPermissionAction, MyLocationProvider myLocationProvider) {
    return new DefaultGetUserLocationAction(getLocationPermissionAction, myLocationProvider);
  }
}
