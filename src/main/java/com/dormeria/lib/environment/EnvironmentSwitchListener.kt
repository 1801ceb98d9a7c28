/*
 * Runs an action when a view receives an expected pattern of short and long clicks. Each click
 * goes into a subject, is timed as the gap since the previous click, and is grouped into sliding
 * windows the length of the sequence. A window fires only if its click kinds match, its first gap
 * exceeds the isolation time, and the later gaps sum to less than the time window.
 */
package com.dormeria.lib.environment

import android.view.View
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.PublishSubject
import java.time.Duration

class EnvironmentSwitchListener(
    private val expectedClickSequence: List<Click>,
    private val firstClickIsolationTime: Duration,
    private val clickSequenceTimeWindow: Duration,
    timingScheduler: Scheduler = Schedulers.computation(),
    action: () -> Unit,
) : View.OnClickListener,
    View.OnLongClickListener {

    private val clicks = PublishSubject.create<Click>()

    init {
        // With at least two clicks, the list left after dropping the first click is never empty,
        // which reduce needs.
        require(expectedClickSequence.size >= 2) {
            "expectedClickSequence must contain at least two items"
        }
        require(firstClickIsolationTime > Duration.ZERO) {
            "firstClickIsolationTime must be positive"
        }
        require(clickSequenceTimeWindow > Duration.ZERO) {
            "clickSequenceTimeWindow must be positive"
        }

        // Slide a window over the last clicks and fire the action once the expected sequence is typed in time.
        clicks.timeInterval(timingScheduler)
            .buffer(expectedClickSequence.size, 1)
            .filter(::clickSequenceMatches)
            .filter(::firstClickIsIsolated)
            .filter(::clicksAreWithinTimeWindow)
            .subscribe { action() }
    }

    private fun clickSequenceMatches(clicks: List<Timed<Click>>): Boolean {
        return clicks.map { it.value() } == expectedClickSequence
    }

    // The pause before the first click of the sequence must exceed the isolation time.
    private fun firstClickIsIsolated(clicks: List<Timed<Click>>): Boolean {
        return Duration.ofMillis(clicks.first().time()) > firstClickIsolationTime
    }

    private fun clicksAreWithinTimeWindow(clicks: List<Timed<Click>>): Boolean {
        val nonFirstClicks = clicks.drop(1).map { Duration.ofMillis(it.time()) }
        // Adds up the gaps after the first click; for example, gaps of 1500, 400 and 700 ms sum to
        // 1100 ms, which passes a 2 s window.
        return nonFirstClicks.reduce(Duration::plus) < clickSequenceTimeWindow
    }

    override fun onClick(view: View) {
        clicks.onNext(Click.Short)
    }

    override fun onLongClick(view: View): Boolean {
        clicks.onNext(Click.Long)
        // Returning true consumes the long press, so Android does not also deliver a short click
        // for it.
        return true
    }
}
