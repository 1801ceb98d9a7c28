package com.dormeria.plugins.servicearea

import android.content.Context
import androidx.core.content.ContextCompat
import com.dormeria.R
import com.dormeria.api.models.ApiArea
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import javax.inject.Inject

/** Draws a product's service area on the map. */
class ServiceAreaCreator @Inject constructor(
    private val context: Context,
) {
    /** One polygon per part of the area, with its holes cut out. */
    fun create(area: ApiArea): List<PolygonOptions> = area.coordinates.map { rings ->
        PolygonOptions()
            .addAll(rings.first().toLatLngs())
            .apply { rings.drop(1).forEach { hole -> addHole(hole.toLatLngs()) } }
            .fillColor(ContextCompat.getColor(context, R.color.service_area_fill))
            .strokeColor(ContextCompat.getColor(context, R.color.service_area_stroke))
    }

    // GeoJSON writes each position as [longitude, latitude].
    private fun List<List<Double>>.toLatLngs(): List<LatLng> = map { position -> LatLng(position[1], position[0]) }
}
