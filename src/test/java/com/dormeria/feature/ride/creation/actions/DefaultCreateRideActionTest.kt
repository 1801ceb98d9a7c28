/*
 * Checks how DefaultCreateRideAction maps a service Result to a CreateRideAction.Result. The
 * IokiService is a java.lang.reflect.Proxy whose handler answers every call with
 * Single.just(result). The ride inputs stay fixed, so only the service's answer changes the
 * outcome.
 */
package com.dormeria.feature.ride.creation.actions

import android.app.Application
import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiErrorBody
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.textRef
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultCreateRideActionTest {

    /** Creates a ride with a service whose every call answers [result]. */
    private fun createRide(result: Result<ApiRideResponse>): CreateRideAction.Result {
        // The handler ignores the method and its arguments, so whichever service call the action
        // makes gets this Single.
        val service = Proxy.newProxyInstance(IokiService::class.java.classLoader, arrayOf(IokiService::class.java)) { _, _, _ ->
            Single.just(result)
        } as IokiService
        // The same address is used for origin and destination; the service answer does not depend
        // on it.
        val address = Location.Address(Point(50.11, 8.68), "Main Street 5", null, "Main Street", "60311", "Frankfurt", null, "Germany", null)
        val options = BookingOptions(listOf(Passenger(PassengerType.ADULT)), extraSpace = false)
        return runBlocking {
            DefaultCreateRideAction(service)("product", BookingTime.Fixed(Instant.EPOCH, Lounge.Departure), address, address, options)
        }
    }

    /**
     * Builds a 422 API error with one entry of the given code and the message "Not possible".
     */
    private fun apiError(code: String, intercepted: Boolean = false) =
        Result.Error.Api(422, listOf(ApiErrorBody.ApiError(code, "Not possible")), intercepted)

    @Test
    fun `api errors map to their results`() {
        val failedPayments = ApiErrorCode.CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS.code
        // With the failed-payments code, an intercepted error gives NoMessage and a plain one
        // gives OutstandingPayments. Any other code gives Default with the body's message.
        assertEquals(CreateRideAction.Result.Error.NoMessage, createRide(apiError(failedPayments, intercepted = true)))
        assertEquals(CreateRideAction.Result.Error.OutstandingPayments, createRide(apiError(failedPayments)))
        assertEquals(CreateRideAction.Result.Error.Default("Not possible".textRef), createRide(apiError("ride_not_possible")))
    }

    @Test
    fun `a generic error gives no message`() {
        // A non-API failure gives Default with no message.
        assertEquals(CreateRideAction.Result.Error.Default(null), createRide(Result.Error.Generic(IllegalStateException())))
    }
}
