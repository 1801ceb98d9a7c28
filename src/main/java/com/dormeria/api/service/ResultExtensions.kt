package com.dormeria.api.service

import com.dormeria.api.ApiErrorCode
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import io.reactivex.Single

/**
 * Emits the value of a success; every error becomes an onError: the IOException of a connectivity
 * error, the cause of a generic one and an IllegalStateException naming the status and errors of
 * an API error.
 */
fun <T> Single<Result<T>>.mapResultOrError(): Single<T> = map { result ->
    when (result) {
        is Result.Success -> result.value
        is Result.Error.Api -> error("API error ${result.httpStatusCode}: ${result.errors}")
        is Result.Error.Connectivity -> throw result.error
        is Result.Error.Generic -> throw result.error
    }
}

/**
 * The first message the server wrote for the user, or null if it sent none.
 */
fun Result.Error.Api.getUserErrorMessage(): TextRef? =
    errors.firstNotNullOfOrNull { it.message }?.let(TextRef::string)

fun Result.Error.Api.hasErrorCode(code: ApiErrorCode): Boolean = errors.any { it.code == code.code }

fun Any.logApiError(error: Result.Error.Api, message: () -> String) {
    if (Logger.isLoggable(Severity.ERROR)) {
        Logger.logError(this, "${message()}: HTTP ${error.httpStatusCode} ${error.errors}", null)
    }
}
