package com.dormeria.feature.user.missing.email

import dagger.Binds
import dagger.Module

interface UserHasMissingEmailAction {

    /**
     * True when the provider requires an e-mail address and the user has none.
     */
    suspend operator fun invoke(): Boolean

    @Module
    abstract class Binder {
        @Binds
        abstract fun bindUserHasMissingEmailAction(action: DefaultUserHasMissingEmailAction): UserHasMissingEmailAction
    }
}
