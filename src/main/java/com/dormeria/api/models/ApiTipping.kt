package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/** The tip amounts a passenger can pick after a ride; the app reads none of its fields. */
@JsonClass(generateAdapter = true)
class ApiTipping
