/*
 * Severity and isLoggable decide what is worth logging, but the four log methods write
 * unconditionally, so the filtering happens only where callers check isLoggable first, as logError
 * below does.
 */
package com.dormeria.lib.logger

import android.util.Log
import com.dormeria.BuildConfig

enum class Severity { DEBUG, INFO, WARN, ERROR }

/**
 * Writes to the platform log, tagged with the caller's class name. Release builds log warnings and
 * errors only.
 */
object Logger {
    /**
     * Enum order is compared, so a release build lets WARN and ERROR through and rejects DEBUG and
     * INFO.
     */
    fun isLoggable(severity: Severity): Boolean = BuildConfig.DEBUG || severity >= Severity.WARN

    fun logDebug(tag: Any, message: String) {
        Log.d(tagOf(tag), message)
    }

    fun logInfo(tag: Any, message: String) {
        Log.i(tagOf(tag), message)
    }

    fun logWarn(tag: Any, message: String, throwable: Throwable?) {
        Log.w(tagOf(tag), message, throwable)
    }

    fun logError(tag: Any, message: String, throwable: Throwable?) {
        Log.e(tagOf(tag), message, throwable)
    }

    /**
     * A String is used as the tag itself; any other object gives its class simple name.
     */
    private fun tagOf(tag: Any): String = tag as? String ?: tag.javaClass.simpleName
}

fun Any.logError(exception: Throwable) {
    if (Logger.isLoggable(Severity.ERROR)) {
        // A throwable without a message is logged with an empty message.
        Logger.logError(this, exception.message.orEmpty(), exception)
    }
}
