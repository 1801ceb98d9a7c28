package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * An image the server holds in several sizes.
 */
@JsonClass(generateAdapter = true)
data class ApiAvatar(
    val versions: Versions?,
) {
    @JsonClass(generateAdapter = true)
    data class Versions(
        val small: Version?,
    )

    @JsonClass(generateAdapter = true)
    data class Version(
        val url: String?,
    )
}
