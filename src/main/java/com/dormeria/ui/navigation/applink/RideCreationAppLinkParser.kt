/*
 * Turns https links on the environment's app-link host into ride creation, and adds this parser to
 * Dagger's multibound set of deep-link parsers.
 */
package com.dormeria.ui.navigation.applink

import android.net.Uri
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.deeplink.toRideCreation
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Reads https links on the environment's app-link host.
 */
class RideCreationAppLinkParser(
    private val appLinkHost: String,
) : DeepLinkParser {

    /**
     * Scheme and host must both match exactly; any other link returns null, so another parser can
     * claim it.
     */
    override fun parse(uri: Uri, productId: String): Destination? =
        if (uri.scheme == "https" && uri.host == appLinkHost) uri.toRideCreation(productId) else null

    @Module
    class Provider {
        /**
         * The host comes from the environment.
         */
        @Provides
        @IntoSet
        fun provideRideCreationAppLinkParser(environment: Environment): DeepLinkParser =
            RideCreationAppLinkParser(environment.appLinkHost)
    }
}
