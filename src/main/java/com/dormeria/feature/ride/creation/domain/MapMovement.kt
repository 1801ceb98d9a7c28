package com.dormeria.feature.ride.creation.domain

/**
 * Whether the map is at rest or being moved.
 */
enum class MapMovement {
    IDLE,
    MOVING,
}
