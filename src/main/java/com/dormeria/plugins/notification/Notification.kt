package com.dormeria.plugins.notification

/** A message shown to the user across screens, e.g. an incident of the ride service. */
data class Notification(
    val id: String,
    val type: NotificationType,
    val title: String,
    val text: String,
    val isDismissible: Boolean,
)

enum class NotificationType { Info, Warning, Error }
