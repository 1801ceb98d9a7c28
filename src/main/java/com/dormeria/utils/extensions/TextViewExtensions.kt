/*
 * Two view helpers: one inflates a layout with this group as its parent without attaching it, the
 * other sets a TextView's text from a TextRef resolved in the view's context.
 */
package com.dormeria.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dormeria.textref.TextRef

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

fun TextView.setText(text: TextRef) {
    this.text = text.resolve(context)
}
