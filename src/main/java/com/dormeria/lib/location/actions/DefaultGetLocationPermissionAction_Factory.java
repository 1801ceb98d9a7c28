/*
 * Creates DefaultGetLocationPermissionAction objects from a read-only StateFlow<Boolean>. get()
 * resolves the flow provider and passes the flow to newInstance, which calls the constructor
 * directly.
 */
package com.dormeria.lib.location.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class DefaultGetLocationPermissionAction_Factory implements Factory<DefaultGetLocationPermissionAction> {
  private final Provider<StateFlow<Boolean>> flowProvider;

  public DefaultGetLocationPermissionAction_Factory(Provider<StateFlow<Boolean>> flowProvider) {
    this.flowProvider = flowProvider;
  }

  @Override
  public DefaultGetLocationPermissionAction get() {
    // Every get() builds a new action object; the flow it receives is whatever the
    // StateFlow<Boolean> binding yields.
    return newInstance(flowProvider.get());
  }

  public static DefaultGetLocationPermissionAction_Factory create(
      Provider<StateFlow<Boolean>> flowProvider) {
    return new DefaultGetLocationPermissionAction_Factory(flowProvider);
  }

  public static DefaultGetLocationPermissionAction newInstance(StateFlow<Boolean> flow) {
    return new DefaultGetLocationPermissionAction(flow);
  }
}
