/*
 * Creates DefaultUserLocationDelegate from a CompositeKnot of ride-creation State and a
 * GetUserLocationAction. get() resolves both providers, and newInstance calls the constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.location.actions.GetUserLocationAction;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultUserLocationDelegate_Factory implements Factory<DefaultUserLocationDelegate> {
  /**
   * Resolved on every get(). Whether this delegate shares a knot with other delegates built from
   * the same graph depends on how the knot binding is scoped, not on this class.
   */
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<GetUserLocationAction> getUserLocationActionProvider;

  public DefaultUserLocationDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<GetUserLocationAction> getUserLocationActionProvider) {
    this.knotProvider = knotProvider;
    this.getUserLocationActionProvider = getUserLocationActionProvider;
  }

  @Override
  public DefaultUserLocationDelegate get() {
    // The knot is fetched before the location action, and each call produces a new delegate.
    return newInstance(knotProvider.get(), getUserLocationActionProvider.get());
  }

  public static DefaultUserLocationDelegate_Factory create(Provider<CompositeKnot<State>> knotProvider,
      Provider<GetUserLocationAction> getUserLocationActionProvider) {
    return new DefaultUserLocationDelegate_Factory(knotProvider, getUserLocationActionProvider);
  }

  public static DefaultUserLocationDelegate newInstance(CompositeKnot<State> knot,
      GetUserLocationAction getUserLocationAction) {
    return new DefaultUserLocationDelegate(knot, getUserLocationAction);
  }
}
