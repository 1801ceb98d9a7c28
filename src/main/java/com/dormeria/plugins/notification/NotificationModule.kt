/*
 * Binds NotificationSender to the singleton DefaultNotificationSender.
 */
package com.dormeria.plugins.notification

import dagger.Binds
import dagger.Module

@Module
abstract class NotificationModule {
    @Binds
    abstract fun bindNotificationSender(sender: DefaultNotificationSender): NotificationSender
}
