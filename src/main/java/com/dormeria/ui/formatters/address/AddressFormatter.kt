package com.dormeria.ui.formatters.address

import com.dormeria.api.models.ApiLocation
import javax.inject.Inject

/** Shows addresses the way the user writes them: "Main Street 5, 12345 Town". */
class AddressFormatter @Inject constructor() {

    /** Parts that are missing are left out. */
    fun format(streetName: String?, streetNumber: String?, postalCode: String?, city: String?): String =
        listOf(join(streetName, streetNumber), join(postalCode, city))
            .filter { it.isNotEmpty() }
            .joinToString(", ")

    /** A named place, such as a station, by its name; any other place by its address. */
    fun format(location: ApiLocation): String =
        location.locationName ?: format(location.streetName, location.streetNumber, location.postalCode, location.city)

    private fun join(first: String?, second: String?): String =
        listOfNotNull(first, second).filter { it.isNotBlank() }.joinToString(" ")
}
