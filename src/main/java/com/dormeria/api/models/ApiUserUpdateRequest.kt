/*
 * The PATCH body for IokiService.updateUser; it carries only the email.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUserUpdateRequest(
    val email: String,
)
