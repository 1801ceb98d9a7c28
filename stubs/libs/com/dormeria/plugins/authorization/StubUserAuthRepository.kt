// Stand-in for the ride platform's sign-in (a service this build does not rebuild): the stub
// server's one user is signed in from the start.
package com.dormeria.plugins.authorization

import javax.inject.Inject

class StubUserAuthRepository @Inject constructor() : UserAuthRepository {
    override fun isLoggedIn(): Boolean = true
}
