package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/** The ride's driver; the app reads none of its fields. */
@JsonClass(generateAdapter = true)
class ApiDriver
