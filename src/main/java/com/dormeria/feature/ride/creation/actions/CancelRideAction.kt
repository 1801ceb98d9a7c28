package com.dormeria.feature.ride.creation.actions

import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface CancelRideAction {

    /**
     * Cancels the ride in the given version; never emits an error.
     */
    operator fun invoke(rideId: String, rideVersion: Int): Single<Result>

    sealed class Result {
        object Success : Result()

        /**
         * [message] is the server's text for the user, if it sent one.
         */
        data class Error(val message: TextRef?) : Result()
        object ConnectivityError : Result()
    }

    @Module
    abstract class Binders {
        @Binds
        abstract fun bindCancelRideAction(action: DefaultCancelRideAction): CancelRideAction
    }
}
