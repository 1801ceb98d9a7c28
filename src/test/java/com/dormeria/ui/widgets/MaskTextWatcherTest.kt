/*
 * Runs MaskTextWatcher on a real EditText under Robolectric: typing five digits into the mask
 * "##-###" must insert the dash, and deleting that dash must not bring it back.
 */
package com.dormeria.ui.widgets

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaskTextWatcherTest {

    @Test
    fun insertsTheLiteralsWhileTypingButNotWhenDeleting() {
        val values = mutableListOf<String>()
        val editText = EditText(ApplicationProvider.getApplicationContext())
        editText.addTextChangedListener(MaskTextWatcher("##-###") { values += it })

        "12345".forEach { editText.text.append(it) }
        assertEquals("12-345", editText.text.toString())
        // No "12-" is reported: the dash appears only together with the digit typed after it.
        assertEquals(listOf("1", "12", "12-3", "12-34", "12-345"), values)

        editText.text.delete(2, 3)
        assertEquals("12345", editText.text.toString())
    }
}
