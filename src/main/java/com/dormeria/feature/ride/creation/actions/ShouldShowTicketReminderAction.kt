package com.dormeria.feature.ride.creation.actions

fun interface ShouldShowTicketReminderAction {
    /**
     * True until the ticket reminder has been seen.
     */
    operator fun invoke(): Boolean
}
