package com.dormeria.session

import com.dormeria.SessionComponentHolder
import com.dormeria.dagger.component.SessionComponent
import com.dormeria.lifecycle.LogoutListener

/** Ends the session at logout: every holder lets go of the session component. */
class EndSessionLogoutListener(
    private val sessionComponentHolders: List<SessionComponentHolder<in SessionComponent>>,
) : LogoutListener {

    override fun onLogout() {
        sessionComponentHolders.forEach { it.instance = null }
    }
}
