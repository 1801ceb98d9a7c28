/*
 * Dagger module that binds DefaultShouldShowTicketReminderAction wherever a
 * ShouldShowTicketReminderAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ShouldShowTicketReminderActionModule {
    @Binds
    abstract fun bindShouldShowTicketReminderAction(
        action: DefaultShouldShowTicketReminderAction,
    ): ShouldShowTicketReminderAction
}
