package com.dormeria.lifecycle

/** Told when the user logs out, to drop what belonged to the user. */
interface LogoutListener {
    fun onLogout()
}
