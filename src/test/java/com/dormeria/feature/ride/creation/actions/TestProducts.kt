package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideOptions
import java.time.ZoneId

/** A product of the given bookability; the prebooking threshold is 30 min to 7 days. */
internal fun product(
    prebookable: Boolean = true,
    adHocBookable: Boolean = true,
    destinationTimeBasedMatching: Boolean = false,
) = ApiProduct(
    id = "product",
    version = 1,
    name = "Product",
    description = null,
    timezone = ZoneId.of("Europe/Berlin"),
    area = null,
    boundingBox = null,
    rideOptions = ApiRideOptions(
        passengers = ApiRideOptions.Passenger(listOf(ApiRideOptions.PassengerType("adult")), true, false, null, false),
        preBookingThreshold = ApiRideOptions.PreBookingThreshold(minSeconds = 1800, maxSeconds = 604800),
        destinationTimeBasedMatching = destinationTimeBasedMatching,
        maxWheelchairs = 1,
        maxWalkers = 1,
    ),
    prebookable = prebookable,
    adHocBookable = adHocBookable,
    supportsPrebookingUiAssistance = false,
    requiresFixedStation = false,
    fixedStations = emptyList(),
    announcement = null,
    tipping = null,
    supportsUpdatingPassengersOnRide = false,
    cancellationStatements = null,
    supportsPassengerCancellationReason = false,
    rideRatingCriteria = emptyList(),
    avatar = null,
    avatarDarkmode = null,
)
