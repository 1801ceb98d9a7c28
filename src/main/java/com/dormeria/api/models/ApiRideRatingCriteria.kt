package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/** One aspect of a finished ride that a passenger can rate; the app reads none of its fields. */
@JsonClass(generateAdapter = true)
class ApiRideRatingCriteria
