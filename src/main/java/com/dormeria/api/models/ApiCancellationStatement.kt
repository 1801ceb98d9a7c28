package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/** A reason a passenger can give when cancelling a ride; the app reads none of its fields. */
@JsonClass(generateAdapter = true)
class ApiCancellationStatement
