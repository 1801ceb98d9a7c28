package com.dormeria.domain.ride.models

enum class PassengerType {
    ADULT,
    CHILD,
}

/**
 * Maps the server's passenger type name, e.g. "adult", to its type; null for a name this app does
 * not know.
 */
fun String.toPassengerType(): PassengerType? =
    PassengerType.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
