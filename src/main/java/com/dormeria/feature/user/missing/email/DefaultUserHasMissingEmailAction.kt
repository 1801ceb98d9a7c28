/*
 * Checks the bootstrap first and reads the user profile only when the provider requires an e-mail,
 * since && short-circuits. An error from either call is thrown from invoke.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class DefaultUserHasMissingEmailAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
) : UserHasMissingEmailAction {

    override suspend fun invoke(): Boolean =
        bootstrapRepository.getBootstrap().await().provider.features.emailRequired &&
            userProfileRepository.getUserProfile().await().email.isNullOrBlank()
}
