/*
 * Logs the user out, and the nested Dagger module binds DefaultLogoutUserAction as its
 * implementation.
 */
package com.dormeria.lib.user.actions

import dagger.Binds
import dagger.Module

interface LogoutUserAction {
    operator fun invoke()

    @Module
    abstract class Binder {
        @Binds
        abstract fun bindLogoutUserAction(action: DefaultLogoutUserAction): LogoutUserAction
    }
}
