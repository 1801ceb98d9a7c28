package com.dormeria.api.service

import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.stubserver.StubServer
import com.dormeria.textref.TextRef
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** IokiService's calls against the stub server, as Results. */
class ResultCallAdapterFactoryTest {
    private val server = StubServer()
    private val notFoundInterceptor = ApiErrorInterceptor { it.httpStatusCode == 404 }
    private val service = IokiServiceModule.provideIokiService(
        IokiServiceModule.provideRetrofit(
            server.start().toHttpUrl(),
            OkHttpClient(),
            IokiServiceModule.provideMoshi(),
            setOf(notFoundInterceptor),
            Schedulers.trampoline(),
        ),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a 2xx is a success with the body`() {
        val result = service.getUser().blockingGet()

        assertEquals("Mia", (result as Result.Success).value.firstName)
    }

    @Test
    fun `a 4xx is an API error with the errors of its body, intercepted when an interceptor handled it`() {
        val error = service.getRide("unknown").blockingGet() as Result.Error.Api

        assertEquals(404, error.httpStatusCode)
        assertEquals(listOf("not_found"), error.errors.map { it.code })
        assertEquals(TextRef.string("Not found."), error.getUserErrorMessage())
        assertTrue(error.intercepted)
    }

    @Test
    fun `a booking naming an old ride version gets a 409 and is retried with the current version`() {
        val ride = (service.createRide(rideRequest()).blockingGet() as Result.Success).value
        val conflicts = mutableListOf<Result.Error.Api>()

        val booked = Retryable.retryOnConflict(
            { Single.just(ride.version - 1) },
            increment = { service.getRide(ride.id).mapResultOrError().map { it.version } },
            perform = { version ->
                service.createBooking(ride.id, ApiBookingRequest(version, null, null)).map { result ->
                    if (result is Result.Error.Api) {
                        conflicts += result
                        throw Http409ConflictException(result.getUserErrorMessage()!!)
                    }
                    result
                }
            },
        ).blockingGet()

        assertEquals(listOf(409), conflicts.map { it.httpStatusCode })
        assertEquals(false, conflicts.single().intercepted)
        assertEquals(ride.version + 1, (booked as Result.Success).value.version)
    }

    @Test
    fun `a refused connection is a connectivity error`() {
        server.shutdown()

        assertTrue(service.getUser().blockingGet() is Result.Error.Connectivity)
    }

    private fun rideRequest(): ApiRideRequest {
        fun location(lat: Double, lng: Double) =
            ApiRideInquiryRequest.Location(lat, lng, null, null, null, null, null, null, null, Instant.now(), null)
        return ApiRideRequest(
            productId = "product-city",
            origin = location(53.55, 10.0),
            destination = location(53.58, 9.95),
            passengers = listOf(ApiRideResponse.ApiPassengerSelection("adult", null, null, null, null, null, null, null)),
            storageSpaces = 0,
        )
    }
}
