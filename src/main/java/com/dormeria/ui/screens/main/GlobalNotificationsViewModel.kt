/*
 * Sends each service incident through the notification sender and shows the sender's list to the
 * view; dismissing also goes through the sender.
 */
package com.dormeria.ui.screens.main

import com.dormeria.lib.incidents.IncidentProvider
import com.dormeria.plugins.notification.Notification
import com.dormeria.plugins.notification.NotificationSender
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import javax.inject.Inject

/** The notifications shown above every screen: the service's incidents and what the app sends. */
class GlobalNotificationsViewModel @Inject constructor(
    incidentProvider: IncidentProvider,
    private val notificationSender: NotificationSender,
) : AutoDisposingViewModel() {

    val notifications: Observable<List<Notification>> = notificationSender.notifications

    init {
        // Each incident in an emitted list is sent on its own. The subscription sits in
        // disposables, so it ends when the view model is cleared.
        disposables.add(incidentProvider.getIncidents().subscribe { incidents -> incidents.forEach(notificationSender::send) })
    }

    fun onDismiss(notification: Notification) {
        notificationSender.dismiss(notification.id)
    }
}
