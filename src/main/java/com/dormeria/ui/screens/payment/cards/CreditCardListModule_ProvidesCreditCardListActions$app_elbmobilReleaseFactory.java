/*
 * Supplies CreditCardListActions for injection by taking a StreamPaymentMethodsAction and a
 * RemovePaymentMethodAction from their providers and handing both to the module's provider method.
 * The instance form stores the module and the providers, so get() resolves the dependencies lazily
 * on each call. The static form lets callers that already hold the two actions build the value
 * directly.
 */
package com.dormeria.ui.screens.payment.cards;

import com.dormeria.domain.payment.actions.RemovePaymentMethodAction;
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreditCardListModule_ProvidesCreditCardListActions$app_elbmobilReleaseFactory implements Factory<CreditCardListActions> {
  private final CreditCardListModule module;

  private final Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider;

  private final Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider;

  public CreditCardListModule_ProvidesCreditCardListActions$app_elbmobilReleaseFactory(CreditCardListModule module,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider) {
    this.module = module;
    this.streamPaymentMethodsActionProvider = streamPaymentMethodsActionProvider;
    this.removePaymentMethodActionProvider = removePaymentMethodActionProvider;
  }

  @Override
  public CreditCardListActions get() {
    // Java evaluates arguments left to right, so the stream action's provider is asked before the
    // remove action's provider. Every call repeats both lookups and keeps no result.
    return providesCreditCardListActions$app_elbmobilRelease(module, streamPaymentMethodsActionProvider.get(), removePaymentMethodActionProvider.get());
  }

  public static CreditCardListModule_ProvidesCreditCardListActions$app_elbmobilReleaseFactory create(CreditCardListModule module,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider) {
    return new CreditCardListModule_ProvidesCreditCardListActions$app_elbmobilReleaseFactory(module, streamPaymentMethodsActionProvider, removePaymentMethodActionProvider);
  }

  public static CreditCardListActions providesCreditCardListActions$app_elbmobilRelease(CreditCardListModule module,
      StreamPaymentMethodsAction streamPaymentMethodsAction,
      RemovePaymentMethodAction removePaymentMethodAction) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.providesCreditCardListActions$app_elbmobilRelease(streamPaymentMethodsAction, removePaymentMethodAction));
  }
}
