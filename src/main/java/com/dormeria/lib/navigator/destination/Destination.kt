/*
 * Every place the Navigator can open is one case of this sealed class, so a when over it can be
 * checked for exhaustiveness. Fixed screens are objects; RideCreation, RideStatus and Url are data
 * classes that carry the start data, ride id or address the screen needs.
 */
package com.dormeria.lib.navigator.destination

import com.dormeria.feature.ride.creation.StartData

sealed class Destination {

    /**
     * Runs the start-up workflow again, which opens the screen the app needs now.
     */
    object Start : Destination()

    /**
     * Nests a further sealed level so its cases can be matched as one group.
     */
    sealed class Generic : Destination() {
        object FailedPaymentPrimer : Generic()
    }

    data class RideCreation(val startData: StartData) : Destination()

    data class RideStatus(val rideId: String) : Destination()

    object PermissionRationale : Destination()

    object MessageCenter : Destination()

    object PaymentMethods : Destination()

    object ProductPickerPrimer : Destination()

    object MarketingPrimer : Destination()

    object MissingEmail : Destination()

    object Onboarding : Destination()

    data class Url(val url: String) : Destination()
}
