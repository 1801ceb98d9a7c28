package com.dormeria.ui.navigation.firebase

import android.net.Uri
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.deeplink.toRideCreation
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Inject

/**
 * Reads Firebase dynamic links (https on a page.link host): the ride fields are in the link
 * that their "link" parameter wraps.
 */
class FirebaseRideDeepLinkParser @Inject constructor() : DeepLinkParser {

    override fun parse(uri: Uri, productId: String): Destination? {
        if (uri.scheme != "https" || uri.host?.endsWith(".page.link") != true) return null
        return uri.getQueryParameter("link")?.let { Uri.parse(it).toRideCreation(productId) }
    }

    @Module
    abstract class Binder {
        @Binds
        @IntoSet
        abstract fun bindFirebaseRideDeepLinkParser(parser: FirebaseRideDeepLinkParser): DeepLinkParser
    }
}
