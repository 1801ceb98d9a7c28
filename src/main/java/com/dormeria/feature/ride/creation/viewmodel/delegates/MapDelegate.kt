/*
 * Recomputes the map viewport stored in the current ride-creation step from its origin,
 * destination and zoom.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getDestinationPoint
import com.dormeria.feature.ride.creation.utils.mapViewportFrom
import com.dormeria.feature.ride.creation.utils.toBoundingBox

/**
 * Origin and Destination steps are returned unchanged. A Booking step is updated only when
 * optionsData is non-null, taking origin and zoom from it; otherwise the state is returned as is.
 * An Options step always gets a viewport spanning origin and destination. A Time step tries, in
 * order: an origin-to-destination viewport with the fallback zoom when origin is set, then a fit
 * to the product bounding box when present, then the fallback viewport itself.
 */
internal fun State.Ready.recalculateViewport(): State.Ready =
  when (val step = this.step) {
    is Step.Origin -> this
    is Step.Destination -> this
    is Step.Booking -> step.optionsData?.let { optionsData ->
      copy(
        step = step.copy(
          viewport = mapViewportFrom(
            origin = optionsData.origin.point,
            destination = step.getDestinationPoint(),
            locationZoom = optionsData.locationZoom
          )
        )
      )
    } ?: this
    is Step.Options -> copy(
      step = step.copy(
        viewport = mapViewportFrom(
          origin = step.origin.point,
          destination = step.getDestinationPoint(),
          locationZoom = step.locationZoom
        )
      )
    )
    is Step.Time -> copy(
      step = step.copy(
        viewport = step.origin?.let { origin ->
          mapViewportFrom(
            origin = origin.value.point,
            destination = step.getDestinationPoint(),
            locationZoom = step.fallbackLocationViewport.zoom
          )
        }
          ?: product.boundingBox
            ?.let { MapViewport.FitBoundingBox(it.toBoundingBox()) }
          ?: step.fallbackLocationViewport
      )
    )
  }
