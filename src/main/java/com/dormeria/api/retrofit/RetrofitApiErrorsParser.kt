package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiErrorBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import java.io.EOFException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

import retrofit2.Retrofit

/**
 * Parses API error bodies into a list, returning an empty list rather than throwing when the body
 * is absent, empty, not JSON or malformed.
 */
class RetrofitApiErrorsParser(retrofit: Retrofit) : ApiErrorsParser {
    private val converter =
        retrofit.responseBodyConverter<ApiErrorBody>(ApiErrorBody::class.java, emptyArray())

    override fun parse(errorBody: ResponseBody?): List<ApiErrorBody.ApiError> {
        return when {
            errorBody == null -> emptyList()
            // An unknown length (-1) still goes on to conversion.
            errorBody.contentLength() == 0L -> emptyList()
            // The media type is compared whole, parameters included, so plain "application/json"
            // without this charset also yields an empty list.
            errorBody.contentType() != "application/json; charset=utf-8".toMediaType() ->
                emptyList()

            else -> convert(errorBody)
        }
    }

    private fun convert(responseBody: ResponseBody) =
        try {
            converter.convert(responseBody)?.apiErrors.orEmpty()
        } catch (e: EOFException) {
            if (responseBody.string().isNotBlank() && Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(
                    responseBody,
                    "Failed to parse error body: ${responseBody.string()}",
                    e
                )
            }
            emptyList()
        } catch (e: Exception) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(responseBody, "Failed to convert error body: ${responseBody.string()}", e)
            }
            emptyList()
        }
}
