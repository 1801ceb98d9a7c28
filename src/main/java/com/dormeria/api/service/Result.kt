package com.dormeria.api.service

import com.dormeria.api.models.ApiErrorBody
import java.io.IOException

/**
 * The outcome of an [IokiService] call: the response body, or why there is none.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    sealed class Error : Result<Nothing>() {
        /**
         * The server answered with a non-2xx status. [intercepted] is true when the app has
         * already handled the error for the whole app; no handler does so yet.
         */
        data class Api(
            val httpStatusCode: Int,
            val errors: List<ApiErrorBody.ApiError>,
            val intercepted: Boolean,
        ) : Error()

        /** The server could not be reached or the connection broke. */
        data class Connectivity(val error: IOException) : Error()

        /** Anything else, e.g. a body that does not parse. */
        data class Generic(val error: Throwable) : Error()
    }
}
