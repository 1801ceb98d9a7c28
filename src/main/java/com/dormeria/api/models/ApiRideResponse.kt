package com.dormeria.api.models

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A ride as the server reports it. Its adapter is the hand-written [ApiRideResponseJsonAdapter],
 * which the Moshi instance registers, so this class has no generated one.
 */
data class ApiRideResponse(
    val id: String,
    val productId: String,
    val state: ApiBookingState,
    val version: Int,
    val passengers: List<ApiPassengerSelection>,
    val cancellationReason: ApiCancellationReason?,
    val vehicleReachedPickup: Boolean,
    val vehicleReachedDropoff: Boolean,
    val validForPassengerUntil: Instant?,
    val rateable: Boolean,
    val tippable: Boolean,
    val cancellable: Boolean,
    val needsCancellationCode: Boolean,
    val cancellationReasonTranslated: String?,
    val prebooked: Boolean,
    val origin: ApiLocation,
    val destination: ApiLocation,
    val pickup: ApiLocation?,
    val dropoff: ApiLocation?,
    val vehicle: ApiVehicle?,
    val driver: ApiDriver?,
    val fare: ApiFare?,
    val booking: ApiBooking?,
    val rating: ApiRatingResponse?,
    val paymentMethod: ApiPaymentMethod?,
    val driverCanBeCalled: Boolean,
    val publicTransportUri: Uri?,
    val createdAt: Instant,
    val route: Route?,
    val ticket: Ticket?,
    val tip: ApiTip?,
    val receipts: List<Receipt>,
    val supportUri: String?,
) {

    /**
     * One passenger of the ride; [type] is the server's passenger type name, as in
     * [ApiRideOptions.PassengerType].
     */
    @JsonClass(generateAdapter = true)
    data class ApiPassengerSelection(
        val type: String,
        val wheelchair: Boolean?,
        val walker: Boolean?,
        val bahncard: Boolean?,
        val bluebadge: Boolean?,
        @Json(name = "public_transport_ticket")
        val publicTransportTicket: Boolean?,
        @Json(name = "first_name")
        val firstName: String?,
        @Json(name = "last_name")
        val lastName: String?,
    )

    /** The way the vehicle takes; the app reads none of its fields. */
    @JsonClass(generateAdapter = true)
    class Route

    @JsonClass(generateAdapter = true)
    data class Ticket(
        val url: String,
    )

    /** A receipt of the ride; the app reads none of its fields. */
    @JsonClass(generateAdapter = true)
    class Receipt
}
