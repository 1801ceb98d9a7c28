/*
 * Creates DefaultRequestLocationPermissionAction objects from a MutableStateFlow<Boolean>. get()
 * resolves the flow provider on each call and passes the flow to newInstance, which invokes the
 * constructor.
 */
package com.dormeria.lib.location.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DefaultRequestLocationPermissionAction_Factory implements Factory<DefaultRequestLocationPermissionAction> {
  private final Provider<MutableStateFlow<Boolean>> flowProvider;

  public DefaultRequestLocationPermissionAction_Factory(
      Provider<MutableStateFlow<Boolean>> flowProvider) {
    this.flowProvider = flowProvider;
  }

  @Override
  public DefaultRequestLocationPermissionAction get() {
    // The flow is resolved only when an action is requested, and each call yields a separate
    // action object.
    return newInstance(flowProvider.get());
  }

  public static DefaultRequestLocationPermissionAction_Factory create(
      Provider<MutableStateFlow<Boolean>> flowProvider) {
    return new DefaultRequestLocationPermissionAction_Factory(flowProvider);
  }

  public static DefaultRequestLocationPermissionAction newInstance(
      MutableStateFlow<Boolean> flow) {
    return new DefaultRequestLocationPermissionAction(flow);
  }
}
