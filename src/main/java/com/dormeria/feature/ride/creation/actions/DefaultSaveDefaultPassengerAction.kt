/*
 * Stores the passenger as the default for later rides. It first reads the passenger already saved,
 * then merges the two and writes the result back.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.actions.util.PassengerRepository
import javax.inject.Inject

class DefaultSaveDefaultPassengerAction @Inject constructor(
    private val passengerRepository: PassengerRepository,
) : SaveDefaultPassengerAction {

    /**
     * An option the constraints do not offer keeps its saved value, so a product without it does
     * not erase it for the next one.
     */
    override fun invoke(passenger: Passenger, bookingConstraints: BookingConstraints?) {
        val saved = passengerRepository.getDefaultPassenger()
        passengerRepository.saveDefaultPassenger(
            if (bookingConstraints == null || saved == null) {
                // With no constraints, or nothing saved yet, the passenger is stored exactly as
                // given, including all flags.
                passenger
            } else with(bookingConstraints) {
                // Type and name always come from the new passenger. For example, with a saved
                // walker of true, a new walker of false and maxWalkers 0, the stored walker stays
                // true.
                passenger.copy(
                    wheelchair = if (maxWheelchairs > 0) passenger.wheelchair else saved.wheelchair,
                    walker = if (maxWalkers > 0) passenger.walker else saved.walker,
                    bahncard = if (supportsBahncard) passenger.bahncard else saved.bahncard,
                    bluebadge = if (supportsBluebadge) passenger.bluebadge else saved.bluebadge,
                    publicTransportTicket = if (supportsPublicTransportTicket) passenger.publicTransportTicket else saved.publicTransportTicket,
                )
            }
        )
    }
}
