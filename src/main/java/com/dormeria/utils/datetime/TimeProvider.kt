package com.dormeria.utils.datetime

import java.time.Instant

/** The current time; injected so that time rules can be checked against a fixed clock. */
fun interface TimeProvider {
    fun now(): Instant
}
