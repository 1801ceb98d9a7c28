package com.dormeria.domain.ride.models

import java.io.Serializable
import java.time.Instant

/**
 * When the ride should take place. Serializable, so start data can carry it in a Bundle.
 */
sealed class BookingTime : Serializable {
    /**
     * The ride departs at, or with destination time based matching arrives by, [instant].
     */
    data class Fixed(val instant: Instant, val lounge: Lounge) : BookingTime()
}
