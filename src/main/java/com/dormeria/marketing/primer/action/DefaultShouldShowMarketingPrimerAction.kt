/*
 * Returns true at most once, keeping a flag in shared preferences and checking the provider's
 * marketingPrimer feature in the bootstrap.
 */
package com.dormeria.marketing.primer.action

import android.content.SharedPreferences
import com.dormeria.lib.local.storage.persistedBoolean
import com.dormeria.plugins.bootstrap.BootstrapRepository
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class DefaultShouldShowMarketingPrimerAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    sharedPreferences: SharedPreferences,
) : ShouldShowMarketingPrimerAction {

    private val didShowMarketingPrimer = sharedPreferences.persistedBoolean("didShowMarketingPrimer", false)

    override suspend fun invoke(): Boolean {
        // The stored flag is checked first, so the bootstrap is awaited only while the primer has
        // not been shown yet.
        if (didShowMarketingPrimer.get() || !bootstrapRepository.getBootstrap().await().provider.features.marketingPrimer) {
            return false
        }
        // The flag is set before returning true, so every later call returns false.
        didShowMarketingPrimer.set(true)
        return true
    }
}
