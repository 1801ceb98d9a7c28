/*
 * Models the ride-creation screen as either Starting, which holds an optional origin, destination,
 * booking time and ride id, or Ready, which holds a chosen product and a step.
 */
package com.dormeria.feature.ride.creation.domain

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting

sealed class State {
    abstract val mapViewport: MapViewport
    abstract val mapMovement: MapMovement
    abstract val userLocationData: UserLocationData

    data class Starting(
        override val mapViewport: MapViewport,
        override val mapMovement: MapMovement,
        override val userLocationData: UserLocationData,
        val origin: Setting<Point>?,
        val destination: Setting<Point>?,
        val bookingTime: Setting<BookingTime>?,
        val rideId: String?
    ) : State()

    data class Ready(
        override val mapMovement: MapMovement,
        override val userLocationData: UserLocationData,
        val product: ApiProduct,
        val step: Step
    ) : State() {
        /**
         * Ready stores no viewport of its own and reads it from the current step, so a new step
         * also brings a new viewport.
         */
        override val mapViewport: MapViewport
            get() = step.mapViewport
    }
}
