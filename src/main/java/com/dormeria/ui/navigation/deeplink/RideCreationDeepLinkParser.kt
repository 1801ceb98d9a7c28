/*
 * Turns links with the app's own scheme and ride-creation host into ride creation, and adds this
 * parser to the multibound parser set.
 */
package com.dormeria.ui.navigation.deeplink

import android.content.res.Resources
import android.net.Uri
import com.dormeria.R
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Reads links of the app's own scheme and ride-creation host.
 */
class RideCreationDeepLinkParser(
    private val scheme: String,
    private val host: String,
) : DeepLinkParser {

    /**
     * Both parts must match exactly; any other link returns null, so another parser can try it.
     */
    override fun parse(uri: Uri, productId: String): Destination? =
        if (uri.scheme == scheme && uri.host == host) uri.toRideCreation(productId) else null

    @Module
    class Provider {
        /**
         * The scheme and host are read from string resources when the set is built.
         */
        @Provides
        @IntoSet
        fun provide(resources: Resources): DeepLinkParser = RideCreationDeepLinkParser(
            scheme = resources.getString(R.string.deep_link_scheme),
            host = resources.getString(R.string.deep_link_host_ride_creation),
        )
    }
}
