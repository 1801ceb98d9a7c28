package com.dormeria.api.service

import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiServiceCreditsPurchaseRequest
import com.dormeria.api.models.ApiUser
import com.dormeria.api.models.ApiUserUpdateRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The ride platform's passenger API. No call emits an error: each ends in a [Result].
 */
interface IokiService {

    @GET("api/passenger/bootstrap")
    fun getBootstrap(): Single<Result<ApiBootstrap>>

    @GET("api/passenger/user")
    fun getUser(): Single<Result<ApiUser>>

    @PATCH("api/passenger/user")
    fun updateUser(@Body request: ApiUserUpdateRequest): Single<Result<ApiUser>>

    @POST("api/passenger/ride_inquiries")
    fun inquireRide(@Body request: ApiRideInquiryRequest): Single<Result<ApiRideInquiryResponse>>

    /** Creates an unbooked ride, an offer that [createBooking] confirms. */
    @POST("api/passenger/rides")
    fun createRide(@Body request: ApiRideRequest): Single<Result<ApiRideResponse>>

    @GET("api/passenger/rides/{rideId}")
    fun getRide(@Path("rideId") rideId: String): Single<Result<ApiRideResponse>>

    /** A success with null when the user has no current ride (the server answers 204). */
    @GET("api/passenger/rides/current")
    fun getCurrentRide(): Single<Result<ApiRideResponse?>>

    /** The user's rides whose payment has failed and is still owed. */
    @GET("api/passenger/rides?filter=failed_payments")
    fun getRidesWithFailedPayments(): Single<Result<List<ApiRideResponse>>>

    /** Answers 409 when [ApiBookingRequest.rideVersion] is not the ride's current version. */
    @POST("api/passenger/rides/{rideId}/booking")
    fun createBooking(
        @Path("rideId") rideId: String,
        @Body request: ApiBookingRequest,
    ): Single<Result<ApiRideResponse>>

    @POST("api/passenger/rides/{rideId}/cancellation")
    fun cancelRide(
        @Path("rideId") rideId: String,
        @Body request: ApiCancellationRequest,
    ): Single<Result<ApiRideResponse>>

    @GET("api/passenger/payment_methods")
    fun getPaymentMethods(): Single<Result<List<ApiPaymentMethod>>>

    @DELETE("api/passenger/payment_methods/{paymentMethodId}")
    fun deletePaymentMethod(@Path("paymentMethodId") paymentMethodId: String): Single<Result<Unit>>

    @POST("api/passenger/service_credits/purchases")
    fun purchaseServiceCredits(@Body request: ApiServiceCreditsPurchaseRequest): Single<Result<Unit>>
}
