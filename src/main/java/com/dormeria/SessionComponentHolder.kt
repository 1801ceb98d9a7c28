package com.dormeria

/** Holds the component of the signed-in session; null outside a session. */
interface SessionComponentHolder<T> {
    var instance: T?
}
