package com.dormeria.feature.ride.creation.actions.util

import com.dormeria.domain.ride.models.Passenger

/**
 * Keeps the passenger of the last created ride, which new rides start with.
 */
interface PassengerRepository {
    fun getDefaultPassenger(): Passenger?

    fun saveDefaultPassenger(passenger: Passenger)
}
