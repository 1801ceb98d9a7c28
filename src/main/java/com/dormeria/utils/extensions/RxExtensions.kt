package com.dormeria.utils.extensions

import io.reactivex.Observable

/** Maps each item and drops those that map to null. */
fun <T : Any, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> =
    concatMapMaybe { item -> mapper(item)?.let { io.reactivex.Maybe.just(it) } ?: io.reactivex.Maybe.empty() }
