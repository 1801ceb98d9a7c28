/*
 * Looks up the address of a map point with the platform geocoder and turns the first match into a
 * Location.Address that keeps the given point. The lookup runs on the io scheduler. No match gives
 * an empty Maybe. A failure is logged and also gives an empty Maybe, so subscribers never receive
 * an error.
 */
package com.dormeria.feature.ride.creation.actions

import android.location.Geocoder
import com.dormeria.dagger.Io
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.lib.logger.logError
import com.dormeria.ui.formatters.address.AddressFormatter
import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import javax.inject.Inject

@Reusable
class DefaultReverseGeocodeAction @Inject constructor(
    private val geocoder: Geocoder,
    private val addressFormatter: AddressFormatter,
    @param:Io private val scheduler: Scheduler,
) : ReverseGeocodeAction {

    /**
     * Asks the platform geocoder on the io scheduler, as it may block on the network.
     */
    override fun invoke(point: Point): Maybe<Location.Address> = Maybe
        .fromCallable<Location.Address> {
            // Only one result is requested. A null or empty list makes the callable return null,
            // and the Maybe then completes empty. The title comes from the street, street number,
            // postal code and city. The location name and station id stay null.
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(point.latitude, point.longitude, 1)?.firstOrNull()?.let { address ->
                Location.Address(
                    point = point,
                    title = addressFormatter.format(address.thoroughfare, address.subThoroughfare, address.postalCode, address.locality),
                    locationName = null,
                    streetName = address.thoroughfare,
                    postalCode = address.postalCode,
                    city = address.locality,
                    county = address.subAdminArea,
                    country = address.countryName,
                    stationId = null,
                )
            }
        }
        .subscribeOn(scheduler)
        // The geocoder fails, for example without network; the point then gets no address.
        .doOnError { logError(it) }
        .onErrorComplete()
}
