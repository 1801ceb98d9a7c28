/*
 * Marks the ticket reminder as shown by setting to true the persisted flag that
 * DefaultShouldShowTicketReminderAction reads through the same qualifier.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.feature.ride.creation.HasShownTicketReminder
import com.dormeria.lib.local.storage.PersistedValue
import javax.inject.Inject

class DefaultSetTicketReminderSeenAction @Inject constructor(
    @HasShownTicketReminder private val hasShownTicketReminder: PersistedValue<Boolean>,
) : SetTicketReminderSeenAction {

    override fun invoke() = hasShownTicketReminder.set(true)
}
