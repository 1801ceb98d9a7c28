/*
 * Supplies a LogoutListener by forwarding to the session module's end-session provider method.
 * get() delegates to the static helper, which makes sure the module's result is never null.
 */
package com.dormeria.dagger.module;

import com.dormeria.lifecycle.LogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionActionsModule_ProvideEndSessionLogoutListener$app_elbmobilReleaseFactory implements Factory<LogoutListener> {
  private final SessionActionsModule module;

  public SessionActionsModule_ProvideEndSessionLogoutListener$app_elbmobilReleaseFactory(
      SessionActionsModule module) {
    this.module = module;
  }

  @Override
  public LogoutListener get() {
    return provideEndSessionLogoutListener$app_elbmobilRelease(module);
  }

  public static SessionActionsModule_ProvideEndSessionLogoutListener$app_elbmobilReleaseFactory create(
      SessionActionsModule module) {
    return new SessionActionsModule_ProvideEndSessionLogoutListener$app_elbmobilReleaseFactory(module);
  }

  public static LogoutListener provideEndSessionLogoutListener$app_elbmobilRelease(
      SessionActionsModule instance) {
    // Each call reaches the module again. Whether listeners are shared therefore depends on that
    // module method, not on this factory, which keeps no instance.
    return Preconditions.checkNotNullFromProvides(instance.provideEndSessionLogoutListener$app_elbmobilRelease());
  }
}
