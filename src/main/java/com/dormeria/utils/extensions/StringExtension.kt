/*
 * Turns strings into styled text through Android's HTML parser, or into a lowercase hex SHA-256
 * digest.
 */
package com.dormeria.utils.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * API 24 and later take a mode flag; older versions only have the deprecated one-argument
 * overload.
 */
fun String.toSpannedHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(this)
}

@Throws(NoSuchAlgorithmException::class)
fun String.toSha256(): String {
    val bytes = this.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)
    // The 32 digest bytes become 64 hex characters; Formatter prints a negative Byte unsigned, so
    // -1 becomes ff.
    return digest.fold("") { str, byte -> str + "%02x".format(byte) }
}
