package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/** The tip given for the ride; the app reads none of its fields. */
@JsonClass(generateAdapter = true)
class ApiTip
