/*
 * Dagger component that builds the object graph for the ride status screen. Its shared objects
 * come from the base, payment actions and location components. The delegate binder modules,
 * RideStatusModule and ProductModule supply the screen's own pieces. The ride id and mode are
 * exposed so the holder can check that a cached graph matches the current request. The view model,
 * disposables and composite knot are the entry points the rest of the screen reads.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import com.dormeria.ui.screens.ride.status.delegates.EditPassengersDelegate
import com.dormeria.ui.screens.ride.status.delegates.ErrorMessageDelegate
import com.dormeria.ui.screens.ride.status.delegates.ItineraryLocationsClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.ItineraryShuttleDelegate
import com.dormeria.ui.screens.ride.status.delegates.MapFollowMeDelegate
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnBackClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnDoneClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnTicketClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.RideResponseDelegate
import com.dormeria.ui.screens.ride.status.delegates.ShowTippingDelegate
import com.dormeria.ui.screens.ride.status.delegates.SignalerDelegate
import com.dormeria.ui.screens.ride.status.delegates.UserPositionDelegate
import com.dormeria.ui.screens.ride.status.delegates.VehiclePositionDelegate
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Component
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable

/**
 * Bindings marked with RideStatusScope live as long as one instance of this component, which the
 * holder caches.
 */
@RideStatusScope
@Component(dependencies = [
    BaseComponent::class,
    PaymentActionsComponent::class,
    LocationComponent::class
], modules = [
    ErrorMessageDelegate.Binders::class,
    ItineraryLocationsClickedDelegate.Binders::class,
    ItineraryShuttleDelegate.Binders::class,
    LoadPaymentSetupAction.Binders::class,
    MapFollowMeDelegate.Binders::class,
    NavigateOnBackClickedDelegate.Binders::class,
    NavigateOnDoneClickedDelegate.Binders::class,
    EditPassengersDelegate.Binders::class,
    RideStatusModule::class,
    RideResponseDelegate.Binders::class,
    SignalerDelegate.Binders::class,
    UserPositionDelegate.Binders::class,
    VehiclePositionDelegate.Binders::class,
    NavigateOnTicketClickedDelegate.Binders::class,
    ShowTippingDelegate.Binders::class,
    ProductModule::class
])
interface RideStatusComponent {

    // only exposed to validate input to the component
    val rideId: String

    // only exposed to validate input to the component
    val rideMode: RideMode

    /**
     * Entry point used by RideStatusViewModelHolder; it is resolved from the bindings contributed
     * by the modules above.
     */
    val rideStatusViewModel: RideStatusViewModel

    /**
     * Exposes the CompositeDisposable bound in this graph, so callers can reach the subscriptions
     * created inside it.
     */
    fun disposables(): CompositeDisposable

    /**
     * Knot's CompositeKnot over the screen State, into which the delegates contribute their
     * changes and actions.
     */
    fun compositeKnot(): CompositeKnot<State>

}
