/*
 * Supplies the computation CoroutineDispatcher by calling provideComputationDispatcher on the
 * ApplicationModule it was built with. get() and the static helper share one path, so the null
 * check applies to both.
 */
package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideComputationDispatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // No caching happens here: each call asks the module again.
    return provideComputationDispatcher(module);
  }

  public static ApplicationModule_ProvideComputationDispatcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideComputationDispatcherFactory(module);
  }

  /**
   * Static so a caller holding a module can get the dispatcher without building a factory.
   * checkNotNullFromProvides throws instead of returning null.
   */
  public static CoroutineDispatcher provideComputationDispatcher(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideComputationDispatcher());
  }
}
