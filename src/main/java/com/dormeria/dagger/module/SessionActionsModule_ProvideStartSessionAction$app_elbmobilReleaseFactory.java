/*
 * Builds a StartSessionAction by pulling a BootstrapRepository from its provider and passing it to
 * SessionActionsModule's start-session method. The module owns construction; this class only
 * resolves the dependency and applies the non-null check.
 */
package com.dormeria.dagger.module;

import com.dormeria.lib.session.StartSessionAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionActionsModule_ProvideStartSessionAction$app_elbmobilReleaseFactory implements Factory<StartSessionAction> {
  private final SessionActionsModule module;

  /**
   * Held as a Provider rather than an instance, so the repository is resolved each time get()
   * runs, not when the factory is built.
   */
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public SessionActionsModule_ProvideStartSessionAction$app_elbmobilReleaseFactory(
      SessionActionsModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public StartSessionAction get() {
    return provideStartSessionAction$app_elbmobilRelease(module, bootstrapRepositoryProvider.get());
  }

  public static SessionActionsModule_ProvideStartSessionAction$app_elbmobilReleaseFactory create(
      SessionActionsModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new SessionActionsModule_ProvideStartSessionAction$app_elbmobilReleaseFactory(module, bootstrapRepositoryProvider);
  }

  public static StartSessionAction provideStartSessionAction$app_elbmobilRelease(
      SessionActionsModule instance, BootstrapRepository bootstrapRepository) {
    // Throws if the module returns null, so neither get() nor a direct caller ever receives a null
    // action.
    return Preconditions.checkNotNullFromProvides(instance.provideStartSessionAction$app_elbmobilRelease(bootstrapRepository));
  }
}
