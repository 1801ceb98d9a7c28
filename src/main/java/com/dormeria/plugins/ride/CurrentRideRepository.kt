/*
 * Fetches the current ride from the server, wraps a success in an Optional, and then unwraps the
 * result with mapResultOrError.
 */
package com.dormeria.plugins.ride

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.mapResultOrError
import io.reactivex.Single
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

/** The ride the user is on or has booked next. */
interface CurrentRideRepository {
    /** Absent when the user has no current ride. */
    fun getCurrentRide(): Single<Optional<ApiRideResponse>>
}

class DefaultCurrentRideRepository @Inject constructor(
    private val iokiService: IokiService,
) : CurrentRideRepository {

    /**
     * optionalOf turns a null success value into an empty Optional, meaning there is no ride. An
     * Error passes through unchanged, typed as the Optional result so that mapResultOrError can
     * handle both cases.
     */
    override fun getCurrentRide(): Single<Optional<ApiRideResponse>> = iokiService.getCurrentRide()
        .map<Result<Optional<ApiRideResponse>>> { result ->
            when (result) {
                is Result.Success -> Result.Success(optionalOf(result.value))
                is Result.Error -> result
            }
        }
        .mapResultOrError()
}
