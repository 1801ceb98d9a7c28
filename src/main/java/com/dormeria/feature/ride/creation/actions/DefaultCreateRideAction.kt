/*
 * Sends a ride request built from a product, two addresses, the booking time and the booking
 * options to the API, and turns the response into a CreateRideAction result. Both locations are
 * built with the same booking instant. Success carries the id of the new ride and a connectivity
 * failure maps directly. API and generic errors go to their own handlers, each given this action.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class DefaultCreateRideAction @Inject constructor(
    private val iokiService: IokiService,
) : CreateRideAction {

    /**
     * Extra space asks for one storage space.
     */
    override suspend fun invoke(
        productId: String,
        bookingTime: BookingTime,
        origin: Location.Address,
        destination: Location.Address,
        options: BookingOptions,
    ): CreateRideAction.Result {
        // Each passenger becomes an API passenger selection. The storage space count is only ever
        // 1 or 0.
        val request = ApiRideRequest(
            productId = productId,
            origin = createLocation(origin, bookingTime.instant),
            destination = createLocation(destination, bookingTime.instant),
            passengers = options.passengers.map { it.toApiPassengerSelection() },
            storageSpaces = if (options.extraSpace) 1 else 0,
        )
        // await suspends until the Rx call emits. An error that the Single itself emits is thrown
        // here instead of being mapped to a result.
        return when (val result = iokiService.createRide(request).await()) {
            is Result.Success -> CreateRideAction.Result.Success(result.value.id)
            is Result.Error.Api -> CreateRideApiErrorHandler(this)(result)
            is Result.Error.Connectivity -> CreateRideAction.Result.Error.Connectivity
            is Result.Error.Generic -> CreateRideGenericErrorHandler(this)(result)
        }
    }

    /**
     * The type is sent as its enum name in lower case, so ADULT becomes "adult". Without a name,
     * both name fields are sent as null.
     */
    private fun Passenger.toApiPassengerSelection() = ApiRideResponse.ApiPassengerSelection(
        type = type.name.lowercase(),
        wheelchair = wheelchair,
        walker = walker,
        bahncard = bahncard,
        bluebadge = bluebadge,
        publicTransportTicket = publicTransportTicket,
        firstName = name?.firstName,
        lastName = name?.lastName,
    )
}
