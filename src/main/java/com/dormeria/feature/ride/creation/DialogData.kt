package com.dormeria.feature.ride.creation

import com.dormeria.textref.TextRef

/**
 * A dialog a delegate asks the screen to show. The events run when the user taps their button;
 * a button without text is not shown.
 */
data class DialogData<T>(
    val title: TextRef,
    val message: TextRef,
    val positiveButton: TextRef,
    val positiveEvent: T,
    val negativeButton: TextRef? = null,
    val negativeEvent: T? = null,
)

/**
 * What happens when a dialog button is tapped.
 */
fun interface DialogEvent {
    operator fun invoke()
}
