/*
 * Keeps the shown notifications as one list in a BehaviorSubject. Send and dismiss both emit a
 * replacement list, and each new observer first receives the current list.
 */
package com.dormeria.plugins.notification

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/** Collects the notifications the app shows; a notification sent again with the same id replaces the first. */
interface NotificationSender {
    val notifications: Observable<List<Notification>>

    fun send(notification: Notification)

    fun dismiss(notificationId: String)
}

@Singleton
class DefaultNotificationSender @Inject constructor() : NotificationSender {

    /**
     * Starts as an empty list, so value is never null and the !! below holds.
     */
    private val subject = BehaviorSubject.createDefault(emptyList<Notification>())

    override val notifications: Observable<List<Notification>> = subject.hide()

    @Synchronized
    override fun send(notification: Notification) {
        // Any entry with the same id is removed and the new one is appended, so a replaced
        // notification moves to the end of the list.
        subject.onNext(subject.value!!.filterNot { it.id == notification.id } + notification)
    }

    @Synchronized
    override fun dismiss(notificationId: String) {
        subject.onNext(subject.value!!.filterNot { it.id == notificationId })
    }
}
