package com.dormeria.utils.extensions

import android.location.Location
import com.dormeria.api.models.ApiLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun ApiLocation.toLatLng(): LatLng = LatLng(lat, lng)

/** The smallest bounds that hold every point; the list must not be empty. */
fun List<LatLng>.toBounds(): LatLngBounds =
    fold(LatLngBounds.builder()) { builder, point -> builder.include(point) }.build()
