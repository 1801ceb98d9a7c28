/*
 * Supplies the IO CoroutineDispatcher by forwarding to provideIoDispatcher on the held
 * ApplicationModule. get() and the static helper share one path.
 */
package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIoDispatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static ApplicationModule_ProvideIoDispatcherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(ApplicationModule instance) {
    // checkNotNullFromProvides throws rather than passing on a null dispatcher, and nothing here
    // caches the result between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }
}
