/*
 * Builds the Knot over the credits State and Change types by collecting four dependencies and
 * passing them to the module's knot method. get() resolves each provider again on every call, and
 * the static method serves callers that already hold the objects. The SideEffect subject is one of
 * the inputs. The observable factory for the same package also reads a Subject of SideEffect. The
 * knot and that observable meet on one stream only when both providers hand out the same Subject
 * instance.
 */
package com.dormeria.ui.screens.payment.credits;

import com.dormeria.domain.payment.actions.PurchaseServiceCreditsAction;
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction;
import com.dormeria.ui.screens.payment.credits.actions.LoadInitialCreditDataAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot.Knot;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class CreditsModule_CreditsKnot$app_elbmobilReleaseFactory implements Factory<Knot<State, Change>> {
  private final CreditsModule module;

  private final Provider<PurchaseServiceCreditsAction> purchaseServiceCreditsActionProvider;

  private final Provider<LoadInitialCreditDataAction> loadInitialCreditDataActionProvider;

  private final Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider;

  /**
   * A Subject accepts values as an Observer and re-emits them as an Observable. This lets one
   * object be written to on one side and subscribed to on the other.
   */
  private final Provider<Subject<SideEffect>> sideEffectSubjectProvider;

  public CreditsModule_CreditsKnot$app_elbmobilReleaseFactory(CreditsModule module,
      Provider<PurchaseServiceCreditsAction> purchaseServiceCreditsActionProvider,
      Provider<LoadInitialCreditDataAction> loadInitialCreditDataActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<Subject<SideEffect>> sideEffectSubjectProvider) {
    this.module = module;
    this.purchaseServiceCreditsActionProvider = purchaseServiceCreditsActionProvider;
    this.loadInitialCreditDataActionProvider = loadInitialCreditDataActionProvider;
    this.getAddPaymentMethodScreenActionProvider = getAddPaymentMethodScreenActionProvider;
    this.sideEffectSubjectProvider = sideEffectSubjectProvider;
  }

  @Override
  public Knot<State, Change> get() {
    // The providers are asked in parameter order: purchase, initial data load, add-payment-method
    // screen, then subject. None of the results are kept between calls.
    return creditsKnot$app_elbmobilRelease(module, purchaseServiceCreditsActionProvider.get(), loadInitialCreditDataActionProvider.get(), getAddPaymentMethodScreenActionProvider.get(), sideEffectSubjectProvider.get());
  }

  public static CreditsModule_CreditsKnot$app_elbmobilReleaseFactory create(CreditsModule module,
      Provider<PurchaseServiceCreditsAction> purchaseServiceCreditsActionProvider,
      Provider<LoadInitialCreditDataAction> loadInitialCreditDataActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<Subject<SideEffect>> sideEffectSubjectProvider) {
    return new CreditsModule_CreditsKnot$app_elbmobilReleaseFactory(module, purchaseServiceCreditsActionProvider, loadInitialCreditDataActionProvider, getAddPaymentMethodScreenActionProvider, sideEffectSubjectProvider);
  }

  public static Knot<State, Change> creditsKnot$app_elbmobilRelease(CreditsModule module,
      PurchaseServiceCreditsAction purchaseServiceCreditsAction,
      LoadInitialCreditDataAction loadInitialCreditDataAction,
      GetAddPaymentMethodScreenAction getAddPaymentMethodScreenAction,
      Subject<SideEffect> sideEffectSubject) {
    // A null knot from the module is rejected with a NullPointerException, so consumers can rely
    // on a non-null Knot.
    return Preconditions.checkNotNullFromProvides(module.creditsKnot$app_elbmobilRelease(purchaseServiceCreditsAction, loadInitialCreditDataAction, getAddPaymentMethodScreenAction, sideEffectSubject));
  }
}
