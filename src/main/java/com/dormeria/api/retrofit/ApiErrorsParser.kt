package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiErrorBody
import okhttp3.ResponseBody

/**
 * Reads the errors out of the body of a failed call.
 */
interface ApiErrorsParser {
    fun parse(errorBody: ResponseBody?): List<ApiErrorBody.ApiError>
}
