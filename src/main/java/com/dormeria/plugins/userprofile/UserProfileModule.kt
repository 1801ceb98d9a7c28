/*
 * Binds UserProfileRepository to DefaultUserProfileRepository, which asks the server on each call.
 */
package com.dormeria.plugins.userprofile

import dagger.Binds
import dagger.Module

@Module
abstract class UserProfileModule {
    @Binds
    abstract fun bindUserProfileRepository(repository: DefaultUserProfileRepository): UserProfileRepository
}
