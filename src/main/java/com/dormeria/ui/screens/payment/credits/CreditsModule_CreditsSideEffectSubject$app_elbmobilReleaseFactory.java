/*
 * Obtains the credits SideEffect subject straight from the module, needing nothing but the module
 * itself. A null from the module fails with a NullPointerException.
 */
package com.dormeria.ui.screens.payment.credits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

public final class CreditsModule_CreditsSideEffectSubject$app_elbmobilReleaseFactory implements Factory<Subject<SideEffect>> {
  private final CreditsModule module;

  public CreditsModule_CreditsSideEffectSubject$app_elbmobilReleaseFactory(CreditsModule module) {
    this.module = module;
  }

  @Override
  public Subject<SideEffect> get() {
    return creditsSideEffectSubject$app_elbmobilRelease(module);
  }

  public static CreditsModule_CreditsSideEffectSubject$app_elbmobilReleaseFactory create(CreditsModule module) {
    return new CreditsModule_CreditsSideEffectSubject$app_elbmobilReleaseFactory(module);
  }

  public static Subject<SideEffect> creditsSideEffectSubject$app_elbmobilRelease(CreditsModule module) {
    // Each get() calls the module method again. Whether callers share one subject depends on that
    // method or on outer scoping, not on this class.
    return Preconditions.checkNotNullFromProvides(module.creditsSideEffectSubject$app_elbmobilRelease());
  }
}
