/*
 * Supplies the MyLocationProvider binding, which LocationModule builds from a permission action, a
 * fused location client and a location request. On each call, get() resolves all three providers
 * in that order and forwards the values to the static helper. The helper invokes the module method
 * and fails on a null result. Because the dependencies sit behind Provider, none of them is
 * obtained until get() runs.
 */
package com.dormeria.lib.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.dormeria.lib.location.actions.GetLocationPermissionAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationProvider$lib_location_releaseFactory implements Factory<MyLocationProvider> {
  private final LocationModule module;

  private final Provider<GetLocationPermissionAction> getLocationPermissionActionProvider;

  /**
   * Holds the provider of the FusedLocationProviderClient, not of MyLocationProvider. Its value
   * becomes the second argument to the module method.
   */
  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<LocationRequest> requestProvider;

  public LocationModule_ProvideLocationProvider$lib_location_releaseFactory(LocationModule module,
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<LocationRequest> requestProvider) {
    this.module = module;
    this.getLocationPermissionActionProvider = getLocationPermissionActionProvider;
    this.locationProvider = locationProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public MyLocationProvider get() {
    // The arguments must follow the module signature: permission action, then client, then
    // request. Swapping the last two would not compile because their types differ.
    return provideLocationProvider$lib_location_release(module, getLocationPermissionActionProvider.get(), locationProvider.get(), requestProvider.get());
  }

  public static LocationModule_ProvideLocationProvider$lib_location_releaseFactory create(
      LocationModule module,
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<LocationRequest> requestProvider) {
    return new LocationModule_ProvideLocationProvider$lib_location_releaseFactory(module, getLocationPermissionActionProvider, locationProvider, requestProvider);
  }

  public static MyLocationProvider provideLocationProvider$lib_location_release(
      LocationModule instance, GetLocationPermissionAction getLocationPermissionAction,
      FusedLocationProviderClient locationProvider, LocationRequest request) {
    // A null from the module surfaces here as a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationProvider$lib_location_release(getLocationPermissionAction, locationProvider, request));
  }
}
