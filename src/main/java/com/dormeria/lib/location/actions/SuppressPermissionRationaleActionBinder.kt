/*
 * Binds the preference writer wherever the suppress-rationale interface is injected.
 */
package com.dormeria.lib.location.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class SuppressPermissionRationaleActionBinder {

    @Binds
    internal abstract fun bind(impl: DefaultSuppressPermissionRationaleAction): SuppressPermissionRationaleAction
}
