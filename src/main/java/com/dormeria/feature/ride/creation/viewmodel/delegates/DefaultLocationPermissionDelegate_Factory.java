/*
 * Creates DefaultLocationPermissionDelegate from three collaborators: an action that reads the
 * location permission, an action that requests it, and an EventQueue of TextRef for snackbar
 * messages. The constructor stores a provider for each. get() resolves all three in declaration
 * order and passes them to newInstance, which calls the delegate constructor directly.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.location.actions.GetLocationPermissionAction;
import com.dormeria.lib.location.actions.RequestLocationPermissionAction;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLocationPermissionDelegate_Factory implements Factory<DefaultLocationPermissionDelegate> {
  private final Provider<GetLocationPermissionAction> getLocationPermissionActionProvider;

  private final Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider;

  /**
   * The type is simply EventQueue<TextRef>, and only the parameter name marks it as the snackbar
   * queue. Whatever binding satisfies this provider decides which queue the delegate receives.
   */
  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  public DefaultLocationPermissionDelegate_Factory(
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    this.getLocationPermissionActionProvider = getLocationPermissionActionProvider;
    this.requestLocationPermissionActionProvider = requestLocationPermissionActionProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
  }

  @Override
  public DefaultLocationPermissionDelegate get() {
    // Resolution order is read-permission action, request-permission action, then the queue. A
    // provider that throws stops the call before the delegate is constructed.
    return newInstance(getLocationPermissionActionProvider.get(), requestLocationPermissionActionProvider.get(), snackbarEventQueueProvider.get());
  }

  public static DefaultLocationPermissionDelegate_Factory create(
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    return new DefaultLocationPermissionDelegate_Factory(getLocationPermissionActionProvider, requestLocationPermissionActionProvider, snackbarEventQueueProvider);
  }

  /**
   * Skips the providers for callers that already hold instances. A new delegate is returned on
   * every call, with the three arguments passed straight through.
   */
  public static DefaultLocationPermissionDelegate newInstance(
      GetLocationPermissionAction getLocationPermissionAction,
      RequestLocationPermissionAction requestLocationPermissionAction,
      EventQueue<TextRef> snackbarEventQueue) {
    return new DefaultLocationPermissionDelegate(getLocationPermissionAction, requestLocationPermissionAction, snackbarEventQueue);
  }
}
