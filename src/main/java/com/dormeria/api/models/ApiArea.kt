package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * A GeoJSON MultiPolygon: [coordinates] holds polygons, each a list of rings (the first the outer
 * boundary, any others holes), each ring a list of positions written [longitude, latitude].
 */
@JsonClass(generateAdapter = true)
data class ApiArea(
    val coordinates: List<List<List<List<Double>>>>,
)
