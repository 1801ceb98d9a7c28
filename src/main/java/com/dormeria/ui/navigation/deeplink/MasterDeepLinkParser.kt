package com.dormeria.ui.navigation.deeplink

import android.net.Uri
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import javax.inject.Inject

/**
 * Asks each parser in turn; the first that knows the link decides.
 */
class MasterDeepLinkParser @Inject constructor(
    private val parsers: Set<@JvmSuppressWildcards DeepLinkParser>,
) : DeepLinkParser {

    override fun parse(uri: Uri, productId: String): Destination? =
        parsers.firstNotNullOfOrNull { it.parse(uri, productId) }
}
