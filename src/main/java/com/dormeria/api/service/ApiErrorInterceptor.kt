package com.dormeria.api.service

/**
 * Handles an API error for the whole app (bound into a Dagger set); returns true when it did, so
 * the caller of the failed call need not report it again.
 */
fun interface ApiErrorInterceptor {
    fun intercept(error: Result.Error.Api): Boolean
}
