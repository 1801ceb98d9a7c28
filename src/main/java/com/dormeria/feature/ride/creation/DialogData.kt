package com.dormeria.feature.ride.creation

import com.dormeria.textref.TextRef

/**
 * A dialog a delegate asks the screen to show. The positive event runs when the user taps the
 * positive button; the negative button, shown only with a text, just closes the dialog.
 */
data class DialogData<T>(
    val title: TextRef,
    val message: TextRef,
    val positiveButton: TextRef,
    val positiveEvent: T,
    val negativeButton: TextRef? = null,
)

/**
 * What happens when a dialog button is tapped.
 */
fun interface DialogEvent {
    operator fun invoke()
}
