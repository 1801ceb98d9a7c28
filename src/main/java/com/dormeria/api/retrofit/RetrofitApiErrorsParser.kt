/*
 * Turns an HTTP error response body into the API's list of error entries, and returns an empty
 * list when the body is absent, empty, of another content type or unparseable. parse rejects the
 * cheap cases, then convert reads the text, passes a rebuilt copy to the converter chosen at
 * construction and logs failures.
 */
package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiErrorBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import java.io.EOFException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Retrofit

class RetrofitApiErrorsParser(retrofit: Retrofit) : ApiErrorsParser {
    private val converter =
        retrofit.responseBodyConverter<ApiErrorBody>(ApiErrorBody::class.java, emptyArray())

    override fun parse(errorBody: ResponseBody?): List<ApiErrorBody.ApiError> {
        return when {
            errorBody == null -> emptyList()
            // contentLength is -1 when unknown, so only a body that declares itself empty is
            // skipped; an application/json header without the charset parameter is a different
            // media type and is skipped too.
            errorBody.contentLength() == 0L -> emptyList()
            errorBody.contentType() != "application/json; charset=utf-8".toMediaType() ->
                emptyList()

            else -> convert(errorBody)
        }
    }

    // The converter consumes and closes the body, so its text is read once, beforehand, for the
    // log lines too.
    private fun convert(responseBody: ResponseBody, text: String = responseBody.string()) =
        try {
            converter.convert(text.toResponseBody(responseBody.contentType()))?.apiErrors.orEmpty()
        } catch (e: EOFException) {
            if (text.isNotBlank() && Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(
                    responseBody,
                    "Failed to parse error body: $text",
                    e
                )
            }
            emptyList()
        } catch (e: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(responseBody, "Failed to convert error body: $text", e)
            }
            emptyList()
        }
}
