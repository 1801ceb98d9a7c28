/*
 * Creates DefaultPermissionRationaleViewModel instances from four providers: the permission
 * request action, the rationale suppression action, a SettingsClientWrapper and a coroutine
 * dispatcher. get() pulls each provider in that order and forwards the results to newInstance, the
 * single place where the constructor is called. create() only stores the providers. The
 * permissions component passes a SettingsClientWrapperImpl directly, while this class accepts any
 * SettingsClientWrapper its provider gives.
 */
package com.dormeria.ui.screens.permissions;

import com.dormeria.lib.location.actions.RequestLocationPermissionAction;
import com.dormeria.lib.location.actions.SuppressPermissionRationaleAction;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultPermissionRationaleViewModel_Factory implements Factory<DefaultPermissionRationaleViewModel> {
  private final Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider;

  private final Provider<SuppressPermissionRationaleAction> suppressPermissionRationaleActionProvider;

  private final Provider<SettingsClientWrapper> settingsClientWrapperProvider;

  /**
   * The dispatcher reaches the view model as a plain CoroutineDispatcher. The permissions
   * component fills this slot with its computation dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DefaultPermissionRationaleViewModel_Factory(
      Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider,
      Provider<SuppressPermissionRationaleAction> suppressPermissionRationaleActionProvider,
      Provider<SettingsClientWrapper> settingsClientWrapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.requestLocationPermissionActionProvider = requestLocationPermissionActionProvider;
    this.suppressPermissionRationaleActionProvider = suppressPermissionRationaleActionProvider;
    this.settingsClientWrapperProvider = settingsClientWrapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefaultPermissionRationaleViewModel get() {
    // No null checks happen here: whatever each provider returns, including null, is handed to the
    // constructor unchanged. Each call builds a new view model.
    return newInstance(requestLocationPermissionActionProvider.get(), suppressPermissionRationaleActionProvider.get(), settingsClientWrapperProvider.get(), dispatcherProvider.get());
  }

  public static DefaultPermissionRationaleViewModel_Factory create(
      Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider,
      Provider<SuppressPermissionRationaleAction> suppressPermissionRationaleActionProvider,
      Provider<SettingsClientWrapper> settingsClientWrapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DefaultPermissionRationaleViewModel_Factory(requestLocationPermissionActionProvider, suppressPermissionRationaleActionProvider, settingsClientWrapperProvider, dispatcherProvider);
  }

  public static DefaultPermissionRationaleViewModel newInstance(
      RequestLocationPermissionAction requestLocationPermissionAction,
      SuppressPermissionRationaleAction suppressPermissionRationaleAction,
      SettingsClientWrapper settingsClientWrapper, CoroutineDispatcher dispatcher) {
    // The arguments keep the constructor's order, so any change to the constructor's parameter
    // list must be matched here and in get().
    return new DefaultPermissionRationaleViewModel(requestLocationPermissionAction, suppressPermissionRationaleAction, settingsClientWrapper, dispatcher);
  }
}
