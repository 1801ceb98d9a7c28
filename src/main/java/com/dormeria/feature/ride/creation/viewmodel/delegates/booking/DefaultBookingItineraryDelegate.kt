/*
 * Turns the booking step's ride data into the texts of the itinerary card. The itinerary stream
 * follows the shared state, skips states without booking ride data, formats each RideData and
 * drops repeats. registerPrime adds nothing, so this delegate never changes the state. Addresses
 * prefer the pickup and dropoff locations over the requested origin and destination, and times are
 * formatted in the ride's time zone.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.content.res.Resources
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.utils.datetime.TimeProvider
import com.dormeria.utils.extensions.mapNotNull
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import java.time.Duration
import javax.inject.Inject

interface BookingItineraryDelegate {
    val itinerary: Observable<BookingItinerary>
}

/**
 * Where the ride picks the user up and drops them off, the planned times, and how soon the pickup
 * is (null where the server has no time yet).
 */
data class BookingItinerary(
    val origin: String,
    val destination: String,
    val times: String?,
    val pickupIn: String?,
)

@RideCreationScope
internal class DefaultBookingItineraryDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val timeProvider: TimeProvider,
    private val resources: Resources,
    private val timeFormatter: TimeFormatter,
    private val timeRangeFormatter: TimeRangeFormatter,
    private val addressFormatter: AddressFormatter,
) : BookingItineraryDelegate, PrimeRegistrar<State> {

    /**
     * distinctUntilChanged compares the BookingItinerary fields, so a state change that leaves
     * every text alone emits nothing. pickupIn is computed from the clock only when the state
     * emits, so it does not count down by itself.
     */
    override val itinerary: Observable<BookingItinerary> = knot.state
        .mapNotNull { it.bookingInfo()?.rideData }
        .map { it.toItinerary() }
        .distinctUntilChanged()

    /** The itinerary only reads the state. */
    override fun registerPrime(knot: CompositeKnot<State>) = Unit

    private fun RideData.toItinerary(): BookingItinerary {
        val pickupTime = pickup?.time
        val dropoffTime = dropoff?.time
        return BookingItinerary(
            origin = addressFormatter.format(pickup ?: origin),
            destination = addressFormatter.format(dropoff ?: destination),
            times = when {
                // Both times give a range and a pickup time alone gives one time. A dropoff time
                // without a pickup time gives null.
                pickupTime != null && dropoffTime != null -> timeRangeFormatter.format(pickupTime, dropoffTime, timeZone)
                pickupTime != null -> timeFormatter.formatTime(pickupTime, timeZone)
                else -> null
            },
            pickupIn = pickupTime?.let {
                // Truncates and clamps: a pickup 4 min 59 s ahead gives 4, and one already past
                // gives 0. The count picks the plural form and is also its format argument.
                val minutes = Duration.between(timeProvider.now(), it).toMinutes().coerceAtLeast(0).toInt()
                resources.getQuantityString(R.plurals.booking_pickup_in_minutes, minutes, minutes)
            },
        )
    }
}

@Module
internal abstract class BookingItineraryDelegateModule {
    @Binds
    abstract fun bindBookingItineraryDelegate(implementation: DefaultBookingItineraryDelegate): BookingItineraryDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultBookingItineraryDelegate): PrimeRegistrar<State>
}
