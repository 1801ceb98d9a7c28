package com.dormeria.lib.tracking.event

/** Something the user did that the app's analytics count. */
data class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, String>,
)
