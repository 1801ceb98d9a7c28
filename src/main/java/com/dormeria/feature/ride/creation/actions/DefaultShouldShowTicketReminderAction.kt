/*
 * Reports the ticket reminder as due while the persisted flag, which
 * DefaultSetTicketReminderSeenAction sets, is false.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.feature.ride.creation.HasShownTicketReminder
import com.dormeria.lib.local.storage.PersistedValue
import javax.inject.Inject

class DefaultShouldShowTicketReminderAction @Inject constructor(
    @HasShownTicketReminder private val hasShownTicketReminder: PersistedValue<Boolean>,
) : ShouldShowTicketReminderAction {

    override fun invoke(): Boolean = !hasShownTicketReminder.get()
}
