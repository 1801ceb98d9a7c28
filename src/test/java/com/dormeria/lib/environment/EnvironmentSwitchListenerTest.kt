/*
 * Feeds timed clicks to an EnvironmentSwitchListener that waits for the sequence long, short,
 * long. Time comes from a TestScheduler, so pauses are exact and nothing sleeps. The first click
 * of the sequence needs a quiet period before it (firstClickIsolationTime, 1 s), and the whole
 * sequence must fit in clickSequenceTimeWindow (2 s).
 */
package com.dormeria.lib.environment

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentSwitchListenerTest {

    private val view = View(ApplicationProvider.getApplicationContext())

    /** Types each click after the pause (ms) paired with it; true if the listener fired. */
    private fun fires(vararg clicks: Pair<Long, Click>): Boolean {
        val scheduler = TestScheduler()
        var fired = false
        val listener = EnvironmentSwitchListener(
            expectedClickSequence = listOf(Click.Long, Click.Short, Click.Long),
            firstClickIsolationTime = Duration.ofSeconds(1),
            clickSequenceTimeWindow = Duration.ofSeconds(2),
            timingScheduler = scheduler,
        ) { fired = true }
        // Each pause advances virtual time before its click, so a click's time is the sum of all
        // pauses up to it.
        clicks.forEach { (pauseMillis, click) ->
            scheduler.advanceTimeBy(pauseMillis, TimeUnit.MILLISECONDS)
            when (click) {
                Click.Short -> listener.onClick(view)
                Click.Long -> listener.onLongClick(view)
            }
        }
        return fired
    }

    @Test
    fun `the expected sequence after a pause and within the window fires`() {
        // The short click at 1.5 s is a stray click. The long at 3.0 s comes 1.5 s after it, past
        // the 1 s isolation, and long, short, long then end at 4.0 s, 1 s after the first long and
        // inside the 2 s window.
        assertTrue(fires(1500L to Click.Short, 1500L to Click.Long, 500L to Click.Short, 500L to Click.Long))
    }

    @Test
    fun `a short first pause, a slow sequence or a wrong order does not fire`() {
        // First case: the long at 0.5 s has no 1 s pause before it. Second case: the longs at 1.5
        // s and 3.9 s are 2.4 s apart, beyond the window. Third case: only 100 ms separate the
        // short from the next long, and the clicks end long, long.
        assertFalse(fires(500L to Click.Long, 500L to Click.Short, 500L to Click.Long))
        assertFalse(fires(1500L to Click.Long, 1200L to Click.Short, 1200L to Click.Long))
        assertFalse(fires(1500L to Click.Short, 100L to Click.Long, 100L to Click.Long))
    }
}
