/*
 * Supplies the ride-creation CompositeKnot of State. get() resolves a GetLocationPermissionAction
 * from its provider and hands it to KnotModule.provideKnot, which builds the knot. The result
 * passes a non-null check before it is returned.
 */
package com.dormeria.feature.ride.creation;

import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.location.actions.GetLocationPermissionAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class KnotModule_ProvideKnotFactory implements Factory<CompositeKnot<State>> {
  private final KnotModule module;

  private final Provider<GetLocationPermissionAction> getLocationPermissionActionProvider;

  public KnotModule_ProvideKnotFactory(KnotModule module,
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider) {
    this.module = module;
    this.getLocationPermissionActionProvider = getLocationPermissionActionProvider;
  }

  @Override
  public CompositeKnot<State> get() {
    // The provider and the module are both asked afresh on every call. This class keeps no knot,
    // so repeated calls get no cached instance from here.
    return provideKnot(module, getLocationPermissionActionProvider.get());
  }

  public static KnotModule_ProvideKnotFactory create(KnotModule module,
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider) {
    return new KnotModule_ProvideKnotFactory(module, getLocationPermissionActionProvider);
  }

  public static CompositeKnot<State> provideKnot(KnotModule instance,
      GetLocationPermissionAction getLocationPermissionAction) {
    return Preconditions.checkNotNullFromProvides(instance.provideKnot(getLocationPermissionAction));
  }
}
