package com.dormeria.textref

import android.content.Context

/**
 * A text that the view layer resolves against its context: a string resource with its format
 * arguments, or a plain string.
 */
sealed class TextRef {
    abstract fun resolve(context: Context): String

    data class StringRes(@androidx.annotation.StringRes val id: Int, val args: List<Any>) : TextRef() {
        override fun resolve(context: Context): String = context.getString(id, *args.toTypedArray())
    }

    data class PlainString(val value: String) : TextRef() {
        override fun resolve(context: Context): String = value
    }

    companion object {
        val EMPTY: TextRef = PlainString("")

        fun stringRes(@androidx.annotation.StringRes id: Int, vararg args: Any): TextRef = StringRes(id, args.toList())

        fun string(value: String): TextRef = PlainString(value)
    }
}

val String.textRef: TextRef
    get() = TextRef.string(this)
