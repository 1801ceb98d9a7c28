package com.dormeria.lib.incidents

import com.dormeria.plugins.notification.Notification
import io.reactivex.Maybe

/** The current incidents of the ride service, as notifications for the user. */
interface IncidentProvider {
    fun getIncidents(): Maybe<List<Notification>>
}
