/*
 * Binds the singleton DefaultBootstrapRepository both as BootstrapRepository and into the
 * LogoutListener set, so that logout clears the same cached bootstrap.
 */
package com.dormeria.plugins.bootstrap

import com.dormeria.lifecycle.LogoutListener
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class BootstrapModule {
    @Binds
    abstract fun bindBootstrapRepository(repository: DefaultBootstrapRepository): BootstrapRepository

    @Binds
    @IntoSet
    abstract fun bindBootstrapLogoutListener(repository: DefaultBootstrapRepository): LogoutListener
}
