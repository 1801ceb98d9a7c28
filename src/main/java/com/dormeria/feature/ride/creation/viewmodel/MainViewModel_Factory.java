/*
 * Builds MainViewModel from nine delegate collaborators. The constructor and create store one
 * Provider per delegate, and each get() resolves all nine and passes them to newInstance, which
 * calls the MainViewModel constructor. Arguments flow positionally through get, create and
 * newInstance in one fixed order. Every delegate type differs, so a reordering mistake fails to
 * compile instead of wiring the wrong delegate.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DialogDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateBackDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.PaymentMethodReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.SnackbarDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.TicketReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Only providers are stored, never delegate instances, so delegates are obtained when get() runs
 * rather than when the factory is built.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Keeping the providers unresolved means building the factory does not force any delegate, or
   * that delegate's own dependencies, to be created.
   */
  private final Provider<SnackbarDelegate> snackbarDelegateProvider;

  private final Provider<NavigateDelegate> navigateDelegateProvider;

  private final Provider<NavigateBackDelegate> navigateBackDelegateProvider;

  private final Provider<BackButtonClickDelegate> backButtonClickDelegateProvider;

  private final Provider<TimeSelectionDelegate> timeSelectionDelegateProvider;

  private final Provider<LocationSelectionDelegate> locationSelectionDelegateProvider;

  private final Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider;

  private final Provider<TicketReminderDelegate> ticketReminderDelegateProvider;

  private final Provider<DialogDelegate> dialogDelegateProvider;

  public MainViewModel_Factory(Provider<SnackbarDelegate> snackbarDelegateProvider,
      Provider<NavigateDelegate> navigateDelegateProvider,
      Provider<NavigateBackDelegate> navigateBackDelegateProvider,
      Provider<BackButtonClickDelegate> backButtonClickDelegateProvider,
      Provider<TimeSelectionDelegate> timeSelectionDelegateProvider,
      Provider<LocationSelectionDelegate> locationSelectionDelegateProvider,
      Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider,
      Provider<TicketReminderDelegate> ticketReminderDelegateProvider,
      Provider<DialogDelegate> dialogDelegateProvider) {
    // No null checks happen here. A null provider shows up only when get() dereferences it.
    this.snackbarDelegateProvider = snackbarDelegateProvider;
    this.navigateDelegateProvider = navigateDelegateProvider;
    this.navigateBackDelegateProvider = navigateBackDelegateProvider;
    this.backButtonClickDelegateProvider = backButtonClickDelegateProvider;
    this.timeSelectionDelegateProvider = timeSelectionDelegateProvider;
    this.locationSelectionDelegateProvider = locationSelectionDelegateProvider;
    this.paymentMethodReminderDelegateProvider = paymentMethodReminderDelegateProvider;
    this.ticketReminderDelegateProvider = ticketReminderDelegateProvider;
    this.dialogDelegateProvider = dialogDelegateProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are evaluated left to right, so the snackbar provider is called first and the
    // dialog provider last. An exception from any provider ends the call before MainViewModel is
    // constructed.
    return newInstance(snackbarDelegateProvider.get(), navigateDelegateProvider.get(), navigateBackDelegateProvider.get(), backButtonClickDelegateProvider.get(), timeSelectionDelegateProvider.get(), locationSelectionDelegateProvider.get(), paymentMethodReminderDelegateProvider.get(), ticketReminderDelegateProvider.get(), dialogDelegateProvider.get());
  }

  /**
   * Static alternative to the constructor with identical parameters in the same order. It adds no
   * checks and no caching.
   */
  public static MainViewModel_Factory create(Provider<SnackbarDelegate> snackbarDelegateProvider,
      Provider<NavigateDelegate> navigateDelegateProvider,
      Provider<NavigateBackDelegate> navigateBackDelegateProvider,
      Provider<BackButtonClickDelegate> backButtonClickDelegateProvider,
      Provider<TimeSelectionDelegate> timeSelectionDelegateProvider,
      Provider<LocationSelectionDelegate> locationSelectionDelegateProvider,
      Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider,
      Provider<TicketReminderDelegate> ticketReminderDelegateProvider,
      Provider<DialogDelegate> dialogDelegateProvider) {
    return new MainViewModel_Factory(snackbarDelegateProvider, navigateDelegateProvider, navigateBackDelegateProvider, backButtonClickDelegateProvider, timeSelectionDelegateProvider, locationSelectionDelegateProvider, paymentMethodReminderDelegateProvider, ticketReminderDelegateProvider, dialogDelegateProvider);
  }

  /**
   * Lets callers build a MainViewModel from delegates they have already resolved, skipping the
   * providers. get() goes through this method too, so both paths construct the view model the same
   * way.
   */
  public static MainViewModel newInstance(SnackbarDelegate snackbarDelegate,
      NavigateDelegate navigateDelegate, NavigateBackDelegate navigateBackDelegate,
      BackButtonClickDelegate backButtonClickDelegate,
      TimeSelectionDelegate timeSelectionDelegate,
      LocationSelectionDelegate locationSelectionDelegate,
      PaymentMethodReminderDelegate paymentMethodReminderDelegate,
      TicketReminderDelegate ticketReminderDelegate, DialogDelegate dialogDelegate) {
    // Each call produces a new MainViewModel, and this factory keeps no reference to it.
    return new MainViewModel(snackbarDelegate, navigateDelegate, navigateBackDelegate, backButtonClickDelegate, timeSelectionDelegate, locationSelectionDelegate, paymentMethodReminderDelegate, ticketReminderDelegate, dialogDelegate);
  }
}
