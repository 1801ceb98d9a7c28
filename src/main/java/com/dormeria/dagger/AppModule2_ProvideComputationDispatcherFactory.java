package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule2_ProvideComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule2 module;

  public AppModule2_ProvideComputationDispatcherFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here; every get() asks the module again.
    return provideComputationDispatcher(module);
  }

  public static AppModule2_ProvideComputationDispatcherFactory create(AppModule2 module) {
    return new AppModule2_ProvideComputationDispatcherFactory(module);
  }

  /**
   * A null from the module fails here with a NullPointerException instead of reaching callers.
   */
  public static CoroutineDispatcher provideComputationDispatcher(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideComputationDispatcher());
  }
}
