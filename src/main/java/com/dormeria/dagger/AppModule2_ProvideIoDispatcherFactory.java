package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule2_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule2 module;

  public AppModule2_ProvideIoDispatcherFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static AppModule2_ProvideIoDispatcherFactory create(AppModule2 module) {
    return new AppModule2_ProvideIoDispatcherFactory(module);
  }

  /**
   * Same rule as the computation dispatcher: a null from provideIoDispatcher() throws
   * NullPointerException here, and nothing is cached between get() calls.
   */
  public static CoroutineDispatcher provideIoDispatcher(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }
}
