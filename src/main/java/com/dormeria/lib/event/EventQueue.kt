package com.dormeria.lib.event

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * One-off events (messages, navigation) from the delegates that publish them to the view that
 * shows them. Events accepted while nobody observes wait for the next observer.
 */
class EventQueue<T : Any> private constructor() : Consumer<T> {
    private val pending = ArrayDeque<T>()
    private val subject = PublishSubject.create<T>()

    @Synchronized
    override fun accept(event: T) {
        if (subject.hasObservers()) subject.onNext(event) else pending.addLast(event)
    }

    val events: Observable<T> = Observable.defer {
        synchronized(this) {
            val waiting = pending.toList()
            pending.clear()
            subject.startWith(waiting)
        }
    }

    companion object {
        fun <T : Any> create(): EventQueue<T> = EventQueue()
    }
}
