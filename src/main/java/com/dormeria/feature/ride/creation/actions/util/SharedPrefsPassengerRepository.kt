/*
 * Persists the default passenger in shared preferences, with one key per field, and reads it back.
 * The type is written as its enum name, and reading converts that name back. A passenger exists
 * only while a convertible type is stored, and a name only while both name keys hold a value.
 */
package com.dormeria.feature.ride.creation.actions.util

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.toPassengerType
import javax.inject.Inject

class SharedPrefsPassengerRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : PassengerRepository {

    override fun getDefaultPassenger(): Passenger? = with(sharedPreferences) {
        // A missing or unconvertible type means there is no saved passenger, whatever the other
        // keys hold.
        val type = getString(KEY_TYPE, null)?.toPassengerType() ?: return null
        val firstName = getString(KEY_FIRST_NAME, null)
        val lastName = getString(KEY_LAST_NAME, null)
        // Flags that were never stored read as false. A name with only one stored part reads back
        // as no name.
        Passenger(
            type = type,
            wheelchair = getBoolean(KEY_WHEELCHAIR, false),
            walker = getBoolean(KEY_WALKER, false),
            bahncard = getBoolean(KEY_BAHNCARD, false),
            bluebadge = getBoolean(KEY_BLUEBADGE, false),
            publicTransportTicket = getBoolean(KEY_PUBLIC_TRANSPORT_TICKET, false),
            name = if (firstName != null && lastName != null) Passenger.Name(firstName, lastName) else null,
        )
    }

    /**
     * The edit is applied rather than committed. All keys are written in one batch, and the call
     * returns before the data reaches disk.
     */
    override fun saveDefaultPassenger(passenger: Passenger) = sharedPreferences.edit {
        putString(KEY_TYPE, passenger.type.name)
        putBoolean(KEY_WHEELCHAIR, passenger.wheelchair)
        putBoolean(KEY_WALKER, passenger.walker)
        putBoolean(KEY_BAHNCARD, passenger.bahncard)
        putBoolean(KEY_BLUEBADGE, passenger.bluebadge)
        putBoolean(KEY_PUBLIC_TRANSPORT_TICKET, passenger.publicTransportTicket)
        // Without a name, both name keys are given null, which SharedPreferences treats as
        // removing them. The next read therefore gives no name.
        putString(KEY_FIRST_NAME, passenger.name?.firstName)
        putString(KEY_LAST_NAME, passenger.name?.lastName)
    }

    private companion object {
        /**
         * These key strings are the stored format. Renaming one makes values saved under the old
         * name unreadable.
         */
        const val KEY_TYPE = "defaultPassengerType"
        const val KEY_WHEELCHAIR = "defaultPassengerWheelchair"
        const val KEY_WALKER = "defaultPassengerWalker"
        const val KEY_BAHNCARD = "defaultPassengerBahncard"
        const val KEY_BLUEBADGE = "defaultPassengerBluebadge"
        const val KEY_PUBLIC_TRANSPORT_TICKET = "defaultPassengerPublicTransportTicket"
        const val KEY_FIRST_NAME = "defaultPassengerFirstName"
        const val KEY_LAST_NAME = "defaultPassengerLastName"
    }
}
