package com.dormeria.lib.navigation.drawer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Lets a screen open the navigation drawer that the activity holds.
 */
class DrawerRepository {
    private val openDrawerSubject = PublishSubject.create<Unit>()

    val openDrawerRequests: Observable<Unit> = openDrawerSubject

    fun openDrawer() {
        openDrawerSubject.onNext(Unit)
    }
}
