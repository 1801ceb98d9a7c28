/*
 * Builds the starting booking options for a product from its booking constraints. There is one
 * passenger, taken from the saved default or built from the user profile, and no extra space. The
 * user profile is read only when no default passenger is saved or its type is not allowed. After
 * that, every flag the constraints do not support is cleared before the options are returned.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.actions.util.PassengerRepository
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.plugins.userprofile.UserProfileRepository
import javax.inject.Inject

class DefaultCreateBookingOptionsAction @Inject constructor(
    private val passengerRepository: PassengerRepository,
    private val userProfileRepository: UserProfileRepository,
) : CreateBookingOptionsAction {

    /**
     * One passenger without extra space: the saved default passenger if the constraints allow
     * its type, else the user, named from the profile, as the first allowed type. Options the
     * constraints do not support are dropped.
     */
    override fun invoke(constraints: BookingConstraints): BookingOptions {
        // The profile is read blocking. A failed or empty profile gives a passenger without a name
        // instead of an error. If the constraints allow no type at all, the type falls back to
        // ADULT.
        val passenger = passengerRepository.getDefaultPassenger()
            ?.takeIf { it.type in constraints.passengerTypes }
            ?: Passenger(
                type = constraints.passengerTypes.firstOrNull() ?: PassengerType.ADULT,
                name = userProfileRepository.getUserProfile()
                    .map { Passenger.Name(it.firstName, it.lastName) }
                    .toMaybe()
                    .onErrorComplete()
                    .blockingGet(),
            )
        // A flag survives only when it is set and supported. For example, a saved wheelchair of
        // true with maxWheelchairs 0 gives false here. The saved passenger itself is left as it
        // is.
        return BookingOptions(
            passengers = listOf(
                passenger.copy(
                    wheelchair = passenger.wheelchair && constraints.maxWheelchairs > 0,
                    walker = passenger.walker && constraints.maxWalkers > 0,
                    bahncard = passenger.bahncard && constraints.supportsBahncard,
                    bluebadge = passenger.bluebadge && constraints.supportsBluebadge,
                    publicTransportTicket = passenger.publicTransportTicket && constraints.supportsPublicTransportTicket,
                )
            ),
            extraSpace = false,
        )
    }
}
