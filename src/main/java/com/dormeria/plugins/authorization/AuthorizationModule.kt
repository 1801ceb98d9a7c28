/*
 * Binds UserAuthRepository to StubUserAuthRepository for injection.
 */
package com.dormeria.plugins.authorization

import dagger.Binds
import dagger.Module

@Module
abstract class AuthorizationModule {
    @Binds
    abstract fun bindUserAuthRepository(repository: StubUserAuthRepository): UserAuthRepository
}
