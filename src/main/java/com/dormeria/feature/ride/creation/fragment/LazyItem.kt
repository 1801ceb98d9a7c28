/*
 * Holds a value that is set once, later; updates made before then are queued and run in order when
 * init supplies the value.
 */
package com.dormeria.feature.ride.creation.fragment

import java.util.LinkedList
import java.util.Queue

class LazyItem<T : Any> {
    private var item: T? = null
    private val pendingUpdates: Queue<(T) -> Unit> = LinkedList()

    @Synchronized
    fun init(item: T) {
        // A second init throws IllegalStateException.
        check(this.item == null)
        this.item = item
        while (pendingUpdates.isNotEmpty()) {
            pendingUpdates.remove()(item)
        }
    }

    @Synchronized
    fun update(block: (T) -> Unit) {
        val item = item
        if (item != null) {
            block(item)
        } else {
            pendingUpdates.add(block)
        }
    }
}
