/*
 * Dagger module that binds DefaultSetTicketReminderSeenAction wherever a
 * SetTicketReminderSeenAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class SetTicketReminderSeenActionModule {
    @Binds
    abstract fun bindSetTicketReminderSeenAction(action: DefaultSetTicketReminderSeenAction): SetTicketReminderSeenAction
}
