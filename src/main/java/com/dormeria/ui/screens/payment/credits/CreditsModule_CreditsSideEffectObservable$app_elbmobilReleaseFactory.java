/*
 * Exposes the credits SideEffect stream as an Observable by passing the subject from its provider
 * through the module's method. A null result stops with a NullPointerException.
 */
package com.dormeria.ui.screens.payment.credits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class CreditsModule_CreditsSideEffectObservable$app_elbmobilReleaseFactory implements Factory<Observable<SideEffect>> {
  private final CreditsModule module;

  private final Provider<Subject<SideEffect>> subjectProvider;

  public CreditsModule_CreditsSideEffectObservable$app_elbmobilReleaseFactory(CreditsModule module,
      Provider<Subject<SideEffect>> subjectProvider) {
    this.module = module;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<SideEffect> get() {
    // The subject is fetched on every get(), so the returned Observable is tied to whichever
    // Subject that provider yields at that moment. Values reach subscribers only if something
    // emits into that same instance.
    return creditsSideEffectObservable$app_elbmobilRelease(module, subjectProvider.get());
  }

  public static CreditsModule_CreditsSideEffectObservable$app_elbmobilReleaseFactory create(CreditsModule module,
      Provider<Subject<SideEffect>> subjectProvider) {
    return new CreditsModule_CreditsSideEffectObservable$app_elbmobilReleaseFactory(module, subjectProvider);
  }

  public static Observable<SideEffect> creditsSideEffectObservable$app_elbmobilRelease(CreditsModule module,
      Subject<SideEffect> subject) {
    return Preconditions.checkNotNullFromProvides(module.creditsSideEffectObservable$app_elbmobilRelease(subject));
  }
}
