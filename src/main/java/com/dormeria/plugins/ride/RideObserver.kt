package com.dormeria.plugins.ride

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import com.dormeria.dagger.Computation
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Follows a ride on the server. */
interface RideObserver {
    /** The ride now and whenever it changes, until disposed. */
    fun observeRide(rideId: String): Observable<ApiRideResponse>
}

/** Asks the server for the ride every few seconds; a failed request is skipped. */
class PollingRideObserver @Inject constructor(
    private val iokiService: IokiService,
    @Computation private val scheduler: Scheduler,
) : RideObserver {

    override fun observeRide(rideId: String): Observable<ApiRideResponse> =
        Observable.interval(0, POLLING_INTERVAL_SECONDS, TimeUnit.SECONDS, scheduler)
            .concatMapMaybe {
                iokiService.getRide(rideId)
                    .mapResultOrError()
                    .toMaybe()
                    .doOnError {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to get ride $rideId", it)
                        }
                    }
                    .onErrorComplete()
            }
            .distinctUntilChanged()

    private companion object {
        const val POLLING_INTERVAL_SECONDS = 5L
    }
}
