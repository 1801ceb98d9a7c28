package com.dormeria.lib.session

import io.reactivex.Completable

/** Starts the signed-in user's session: loads what the session needs and makes it available. */
interface StartSessionAction {
    operator fun invoke(): Completable
}
