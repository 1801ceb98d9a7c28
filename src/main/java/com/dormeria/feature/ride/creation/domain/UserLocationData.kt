package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.map.models.Point

sealed interface UserLocationData {
    /**
     * Non-null only for Present; Absent and PermissionDenied always report null.
     */
    val point: Point?

    /**
     * A new point gives Present; null gives Absent, unless the permission is denied.
     */
    fun copy(point: Point?): UserLocationData = point?.let(::Present) ?: (if (this is PermissionDenied) this else Absent)

    sealed interface PermissionGranted : UserLocationData
    data class Present(override val point: Point) : PermissionGranted
    object Absent : PermissionGranted {
        override val point: Nothing? = null
    }

    object PermissionDenied : UserLocationData {
        override val point: Nothing? = null
    }
}
