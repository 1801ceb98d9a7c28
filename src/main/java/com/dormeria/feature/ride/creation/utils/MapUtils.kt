/*
 * Converts API and domain map data into the viewports, bounding boxes and locations of ride
 * creation.
 */
package com.dormeria.feature.ride.creation.utils

import com.dormeria.api.models.ApiBoundingBox
import com.dormeria.api.models.ApiStation
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.BoundingBox
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapViewport

/**
 * Centres on the origin at the location zoom, or fits both points once there is a destination.
 */
fun mapViewportFrom(origin: Point, destination: Point?, locationZoom: Float): MapViewport =
    if (destination == null) {
        MapViewport.CenterOnPoint(origin, locationZoom)
    } else {
        // Takes the per-axis minimum and maximum, so the box is right whichever point lies further
        // north or east. For example, (52.5, 13.4) and (52.4, 13.5) give southWest (52.4, 13.4)
        // and northEast (52.5, 13.5).
        MapViewport.FitBoundingBox(
            BoundingBox(
                southWest = Point(minOf(origin.latitude, destination.latitude), minOf(origin.longitude, destination.longitude)),
                northEast = Point(maxOf(origin.latitude, destination.latitude), maxOf(origin.longitude, destination.longitude)),
            )
        )
    }

fun ApiBoundingBox.toBoundingBox() = BoundingBox(
    southWest = Point(minLat, minLng),
    northEast = Point(maxLat, maxLng),
)

/**
 * Turns a bare point into a Raw location without address data.
 */
fun Point.toLocation() = Location.Raw(this)

/**
 * The station's location name serves as both the title and the location name.
 */
fun ApiStation.toLocation() = Location.Address(
    point = Point(lat, lng),
    title = locationName,
    locationName = locationName,
    streetName = streetName,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country,
    stationId = id,
)
