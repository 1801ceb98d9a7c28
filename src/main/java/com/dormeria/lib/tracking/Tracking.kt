package com.dormeria.lib.tracking

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.tracking.event.AnalyticsEvent

/** Hands the event to the analytics log (no analytics service is linked into this build). */
fun AnalyticsEvent.track() {
    if (Logger.isLoggable(Severity.INFO)) {
        Logger.logInfo("Tracking", "$name $parameters")
    }
}
