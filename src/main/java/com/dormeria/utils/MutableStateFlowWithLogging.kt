/*
 * Logs the values a flow emits by collecting it in a coroutine in the given scope, and builds a
 * MutableStateFlow that is wired to that logging when it is created.
 */
package com.dormeria.utils

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.enableLogging(
    scope: CoroutineScope,
    tag: Any,
    isDebug: Boolean = false,
    logDebug: (msg: String) -> Unit = { msg ->
        if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(tag, msg)
    },
    logInfo: (msg: String) -> Unit = { msg ->
        if (Logger.isLoggable(Severity.INFO)) Logger.logInfo(tag, msg)
    },
) {
    // A StateFlow never completes, so this collector lives until the scope is cancelled.
    scope.launch {
        this@enableLogging.collect {
            if (isDebug) {
                logDebug("State: $it")
            } else {
                logInfo("State: $it")
            }
        }
    }
}

fun <T> MutableStateFlowWithLogging(
    value: T,
    scope: CoroutineScope,
    tag: Any,
): MutableStateFlow<T> {
    // isDebug is left false, so states go to the info logger; the value current when collection
    // starts is logged first.
    return MutableStateFlow(value).also { it.enableLogging(scope, tag) }
}
