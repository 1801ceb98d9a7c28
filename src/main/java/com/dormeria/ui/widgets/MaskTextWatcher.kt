package com.dormeria.ui.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * A [android.text.TextWatcher] implementation that applies a mask to a text field.
 *
 * This watcher uses the provided mask to format the input text. Characters other than '#' in the mask
 * are treated as literal characters that will be inserted into the text. The '#' character represents a placeholder
 * for any character that can be typed. Deletions are left untouched.
 *
 * Example mask:
 * - "##-###" -> "12-345"
 *
 * @param mask The string pattern to apply to the input text. Characters other than '#' are treated as literal characters.
 * @param onTextChangedCallback Optional callback function that will be invoked after the text has been altered.
 *                              It receives the full potentially masked string as a parameter.
 */
class MaskTextWatcher(
    private val mask: String,
    private val onTextChangedCallback: ((String) -> Unit)? = null,
) : TextWatcher {

    /**
     * Guards against re-entry: editable.insert below calls afterTextChanged again on this same
     * watcher, which must return without masking.
     */
    private var isRunning = false
    private var isDeleting = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // A change that removes more characters than it adds counts as a deletion, so literal
        // characters can be deleted without being re-inserted.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (isRunning || isDeleting) {
            return
        }
        isRunning = true

        var index = 0
        // With mask "##-###", typing "123" inserts '-' at index 2, giving "12-3"; the loop then
        // continues over the grown text.
        for (char in editable) {
            val endIndex = index + 1
            // Insert the fixed mask character if the typed one doesn't match it
            if (index < mask.length && mask[index] != '#' && mask[index] != char) {
                // Copies only mask[index]; characters past the mask length are left as typed.
                editable.insert(index, mask, index, endIndex)
            }
            index = endIndex
        }
        isRunning = false
        // Runs after every non-deleting change, even when nothing was inserted; never after
        // deletions.
        onTextChangedCallback?.invoke(editable.toString())
    }
}
