/*
 * Collects the title, icon and click handler for one option. check() accepts exactly one of text
 * or textId, treats textId 0 as unset, and requires onClick.
 */
package com.dormeria.ui.widgets

import com.dormeria.textref.TextRef

@BottomOptionsDsl
class OptionBuilder {
    var text: TextRef? = null

    var textId: Int = 0

    var iconId: Int = 0

    var onClick: (() -> Unit)? = null

    // Used internally for validation.
    internal fun check(): OptionBuilder {
        // Each failed check throws IllegalStateException with the given message.
        check(text != null || textId != 0) {
            "Use option { text } or option { textId } to set option title."
        }
        check(text == null || textId == 0) {
            "Use either option { text } or option { textId }, not both."
        }
        checkNotNull(onClick) {
            "Use options { onClick } to set onClick listener for '$text' option."
        }
        return this
    }
}
