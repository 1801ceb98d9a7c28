package com.dormeria.domain.ride.models.creation

import java.io.Serializable

/**
 * A value the user chose in ride creation: Unconfirmed while it is still being chosen, Confirmed
 * once the user accepted it. Serializable, so start data can carry it in a Bundle.
 */
sealed class Setting<out T> : Serializable {
    abstract val value: T

    data class Confirmed<out T>(override val value: T) : Setting<T>()

    data class Unconfirmed<out T>(override val value: T) : Setting<T>()
}
