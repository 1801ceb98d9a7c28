/*
 * Creates DefaultRefreshLocationPermissionAction objects from a Context and a writable
 * MutableStateFlow<Boolean>. get() resolves both providers and hands them to newInstance, which
 * calls the constructor. This action receives the mutable flow type, whereas the getter permission
 * action receives a StateFlow.
 */
package com.dormeria.lib.location.actions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DefaultRefreshLocationPermissionAction_Factory implements Factory<DefaultRefreshLocationPermissionAction> {
  private final Provider<Context> contextProvider;

  private final Provider<MutableStateFlow<Boolean>> flowProvider;

  public DefaultRefreshLocationPermissionAction_Factory(Provider<Context> contextProvider,
      Provider<MutableStateFlow<Boolean>> flowProvider) {
    this.contextProvider = contextProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public DefaultRefreshLocationPermissionAction get() {
    // A new action is built on each call, and both dependencies are looked up again each time.
    return newInstance(contextProvider.get(), flowProvider.get());
  }

  public static DefaultRefreshLocationPermissionAction_Factory create(
      Provider<Context> contextProvider, Provider<MutableStateFlow<Boolean>> flowProvider) {
    return new DefaultRefreshLocationPermissionAction_Factory(contextProvider, flowProvider);
  }

  public static DefaultRefreshLocationPermissionAction newInstance(Context context,
      MutableStateFlow<Boolean> flow) {
    return new DefaultRefreshLocationPermissionAction(context, flow);
  }
}
