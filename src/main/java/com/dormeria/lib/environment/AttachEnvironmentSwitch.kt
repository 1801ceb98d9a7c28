package com.dormeria.lib.environment

import android.view.View
import java.time.Duration

/**
 * Opens the environment switch dialog when, after a pause, the view gets a long, two short and a
 * long click in quick succession.
 */
fun View.attachEnvironmentSwitch() {
    val listener = EnvironmentSwitchListener(
        expectedClickSequence = listOf(Click.Long, Click.Short, Click.Short, Click.Long),
        firstClickIsolationTime = Duration.ofSeconds(2),
        clickSequenceTimeWindow = Duration.ofSeconds(5),
    ) { showEnvironmentSwitchDialog(context) }
    setOnClickListener(listener)
    setOnLongClickListener(listener)
}
