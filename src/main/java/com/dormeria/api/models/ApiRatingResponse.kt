package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/** The passenger's rating of the ride; the app reads none of its fields. */
@JsonClass(generateAdapter = true)
class ApiRatingResponse
