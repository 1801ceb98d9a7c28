/*
 * Builds the session start action and a logout listener around one shared list of session
 * component holders, so the same holders reach both the code that starts a session and the code
 * that ends it on logout. The listener goes into a Dagger set of LogoutListener, so it runs
 * alongside any other listeners bound into that set.
 */
package com.dormeria.dagger.module

import com.dormeria.SessionComponentHolder
import com.dormeria.dagger.component.SessionComponent
import com.dormeria.lib.bootstrap.BootstrapComponent
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.lifecycle.LogoutListener
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.session.DefaultStartSessionAction
import com.dormeria.session.EndSessionLogoutListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
internal class SessionActionsModule {

    /**
     * Both provider methods of a module instance pass this same list, which holds only
     * BootstrapComponent; a holder added here reaches both start and end.
     */
    private val sessionComponentHolders: List<SessionComponentHolder<in SessionComponent>> = listOf(
        BootstrapComponent,
    )

    @Provides
    internal fun provideStartSessionAction(bootstrapRepository: BootstrapRepository): StartSessionAction {
        return DefaultStartSessionAction(
            bootstrapRepository = bootstrapRepository,
            sessionComponentHolders = sessionComponentHolders,
        )
    }

    @IntoSet
    @Provides
    internal fun provideEndSessionLogoutListener(): LogoutListener {
        return EndSessionLogoutListener(
            sessionComponentHolders = sessionComponentHolders,
        )
    }
}
