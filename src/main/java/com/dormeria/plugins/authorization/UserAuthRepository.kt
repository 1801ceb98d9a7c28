package com.dormeria.plugins.authorization

/** The user's sign-in with the ride platform. */
interface UserAuthRepository {
    fun isLoggedIn(): Boolean
}
