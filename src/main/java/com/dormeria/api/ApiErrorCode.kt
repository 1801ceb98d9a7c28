package com.dormeria.api

/**
 * Error codes the server sends in an error body that the app reacts to; [code] is the value in
 * the body.
 */
enum class ApiErrorCode(val code: String) {
    CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS("cannot_create_ride_due_to_failed_payments"),
}
