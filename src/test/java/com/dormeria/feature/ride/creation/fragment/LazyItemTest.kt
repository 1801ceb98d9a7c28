/*
 * Checks that LazyItem queues updates given before init and runs them in order on the item at
 * init. Later updates run at once, and a second init throws IllegalStateException.
 */
package com.dormeria.feature.ride.creation.fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LazyItemTest {

    @Test
    fun runsQueuedUpdatesInOrderAtInitAndRefusesASecondInit() {
        val lazyItem = LazyItem<StringBuilder>()
        lazyItem.update { it.append("a") }
        lazyItem.update { it.append("b") }
        val item = StringBuilder()

        lazyItem.init(item)
        lazyItem.update { it.append("c") }

        assertEquals("abc", item.toString())
        assertThrows(IllegalStateException::class.java) { lazyItem.init(StringBuilder()) }
    }
}
