/*
 * Checks that OptionBuilder.check() throws IllegalStateException for an option with no title, with
 * both text and textId, or with no onClick.
 */
package com.dormeria.ui.widgets

import com.dormeria.textref.textRef
import org.junit.Assert.assertThrows
import org.junit.Test

class OptionBuilderTest {

    @Test
    fun refusesAnOptionWithoutOneTitleOrWithoutOnClick() {
        assertThrows(IllegalStateException::class.java) {
            OptionBuilder().apply { onClick = {} }.check()
        }
        assertThrows(IllegalStateException::class.java) {
            OptionBuilder().apply { text = "Share".textRef; textId = 1; onClick = {} }.check()
        }
        assertThrows(IllegalStateException::class.java) {
            OptionBuilder().apply { text = "Share".textRef }.check()
        }
    }
}
