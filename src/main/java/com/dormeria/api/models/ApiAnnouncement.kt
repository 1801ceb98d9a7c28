/*
 * A title and text, either of which may be missing in the JSON.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAnnouncement(
    val title: String?,
    val text: String?,
)
