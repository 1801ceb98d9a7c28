package com.dormeria.lib.navigator.deeplink

import android.net.Uri
import com.dormeria.lib.navigator.destination.Destination

/**
 * Reads a link the app was opened with.
 */
interface DeepLinkParser {

    /**
     * Null when the link is not of this parser's form. [productId] is the selected product, for
     * links that do not name one.
     */
    fun parse(uri: Uri, productId: String): Destination?
}
