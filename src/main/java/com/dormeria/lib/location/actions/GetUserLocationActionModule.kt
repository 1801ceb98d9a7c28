/*
 * Binds the default user-location stream wherever its interface is injected.
 */
package com.dormeria.lib.location.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetUserLocationActionModule {

    @Binds
    internal abstract fun bind(implementation: DefaultGetUserLocationAction): GetUserLocationAction
}
