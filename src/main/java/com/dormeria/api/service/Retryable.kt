package com.dormeria.api.service

import io.reactivex.Single

object Retryable {
    private const val MAX_RETRIES = 3

    /**
     * Runs [perform] with the value of [initial]. Each time it fails with an
     * [Http409ConflictException], [perform] runs again with a fresh value from [increment], at
     * most [MAX_RETRIES] times; then, or on any other error, the error is passed on.
     */
    fun <T : Any, R : Any> retryOnConflict(
        initial: () -> Single<T>,
        increment: () -> Single<T>,
        perform: (T) -> Single<R>,
    ): Single<R> = attempt(initial, increment, perform, MAX_RETRIES)

    private fun <T : Any, R : Any> attempt(
        value: () -> Single<T>,
        increment: () -> Single<T>,
        perform: (T) -> Single<R>,
        retriesLeft: Int,
    ): Single<R> = value()
        .flatMap { perform(it) }
        .onErrorResumeNext { error: Throwable ->
            if (error is Http409ConflictException && retriesLeft > 0) {
                attempt(increment, increment, perform, retriesLeft - 1)
            } else {
                Single.error(error)
            }
        }
}
