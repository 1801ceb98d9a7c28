/*
 * Lazily builds one RideStatusComponent per holder and returns its view model. The first
 * getViewModel call fixes the ride id and mode. Later calls reuse the cached component and throw
 * IllegalStateException through check if they ask for another ride or mode.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.location.LocationComponent
import com.dormeria.ui.screens.ViewModelHolder
import com.dormeria.ui.screens.ride.status.model.RideMode
import javax.inject.Inject

class RideStatusViewModelHolder @Inject constructor() : ViewModelHolder() {

    private var rideStatusComponent: RideStatusComponent? = null

    internal fun getViewModel(rideId: String, fromBookingList: Boolean): RideStatusViewModel {
        // Example: fromBookingList = true gives Historical, false gives Active.
        val rideMode = if (fromBookingList) RideMode.Historical else RideMode.Active
        // Local copy of the mutable property so the null check below can smart-cast it.
        var rideStatusComponent = rideStatusComponent
        if (rideStatusComponent == null) {
            rideStatusComponent = DaggerRideStatusComponent.builder()
                    .baseComponent(BaseComponent.instance)
                    .paymentActionsComponent(PaymentActionsComponent.instance)
                    .locationComponent(LocationComponent.instance)
                    .rideStatusModule(RideStatusModule(rideId, rideMode, disposables))
                    .build()
                    .also {
                        // Cache the built component so later calls skip building it again.
                        this.rideStatusComponent = it
                    }
        }
        // the cached component must have been built for the same ride and mode
        check(rideStatusComponent.rideId == rideId && rideStatusComponent.rideMode == rideMode)
        return rideStatusComponent.rideStatusViewModel
    }
}
