/*
 * Contract for recording that the ticket reminder has been shown.
 */
package com.dormeria.feature.ride.creation.actions

fun interface SetTicketReminderSeenAction {
    operator fun invoke()
}
