/*
 * Declares the Dagger graph for ride creation. The listed modules contribute the actions,
 * delegates and Knot setup, and the dependency components lend bindings from other graphs such as
 * location, payment, products and marketing. The only thing the graph exposes is the view-model
 * holder, so everything else is built only as far as the holder's dependencies require it. Objects
 * bound to RideCreationScope live as long as one component instance, which the holder factory
 * creates.
 */
package com.dormeria.feature.ride.creation

import com.dormeria.BaseComponent
import com.dormeria.dagger.LanguageModule
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.ride.creation.actions.AreaContainsPointActionModule
import com.dormeria.feature.ride.creation.actions.CancelRideAction
import com.dormeria.feature.ride.creation.actions.ConfigureTimePickerActionModule
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsActionModule
import com.dormeria.feature.ride.creation.actions.CreateRideActionModule
import com.dormeria.feature.ride.creation.actions.FormatBookingTimeActionModule
import com.dormeria.feature.ride.creation.actions.GetRecommendedMapViewportActionModule
import com.dormeria.feature.ride.creation.actions.InquireRideActionModule
import com.dormeria.feature.ride.creation.actions.LoadPaymentSetupAction
import com.dormeria.feature.ride.creation.actions.ReverseGeocodeActionModule
import com.dormeria.feature.ride.creation.actions.SaveDefaultPassengerActionModule
import com.dormeria.feature.ride.creation.actions.SetTicketReminderSeenActionModule
import com.dormeria.feature.ride.creation.actions.ShouldShowPaymentMethodReminderActionModule
import com.dormeria.feature.ride.creation.actions.ShouldShowTicketReminderActionModule
import com.dormeria.feature.ride.creation.actions.UpdateSelectedProductActionModule
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeActionModule
import com.dormeria.feature.ride.creation.actions.util.PassengerRepositoryModule
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder
import com.dormeria.feature.ride.creation.viewmodel.delegates.AnnouncementsDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.BottomSheetDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.DialogDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationPermissionDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.MapDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.MarkerDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.MenuIconDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.MyLocationButtonDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.OptionsDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.PaymentMethodReminderDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.ProductDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.ReverseGeocodingDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.RideStateTrackingDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.ServiceAreaDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.SnackbarDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.TicketReminderDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.UserLocationDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.VerificationDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingItineraryDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.CancelRideDelegateModule
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionDelegateModule
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.marketing.MarketingComponent
import dagger.Component

/**
 * Every type requested inside the graph must be bound exactly once across these modules and the
 * provision methods of the dependency components. A missing or duplicated binding fails at compile
 * time rather than at run time. KnotModule takes a constructor argument, so the generated builder
 * cannot create it itself and must be handed an instance, as the holder factory does. Each
 * dependency component must likewise be supplied to the builder before build(). Entries such as
 * LoadPaymentSetupAction.Binders are modules nested in action classes and count the same as
 * top-level modules.
 */
@RideCreationScope
@Component(
    modules = [
        KnotModule::class,
        GeocoderModule::class,
        LanguageModule::class,
        ConfigureTimePickerActionModule::class,
        AreaContainsPointActionModule::class,
        GetRecommendedMapViewportActionModule::class,
        ValidateBookingTimeActionModule::class,
        InquireRideActionModule::class,
        FormatBookingTimeActionModule::class,
        ReverseGeocodeActionModule::class,
        CreateBookingOptionsActionModule::class,
        CreateRideActionModule::class,
        PassengerRepositoryModule::class,
        SaveDefaultPassengerActionModule::class,
        ShouldShowPaymentMethodReminderActionModule::class,
        ShouldShowTicketReminderActionModule::class,
        SetTicketReminderSeenActionModule::class,
        AnnouncementsDelegateModule::class,
        BottomSheetDelegateModule::class,
        LocationPermissionDelegateModule::class,
        OptionsDelegateModule::class,
        ReverseGeocodingDelegateModule::class,
        MapDelegateModule::class,
        MarkerDelegateModule::class,
        MenuIconDelegateModule::class,
        MyLocationButtonDelegateModule::class,
        BackButtonDelegateModule::class,
        NavigateDelegateModule::class,
        ProductDelegateModule::class,
        ServiceAreaDelegateModule::class,
        SnackbarDelegateModule::class,
        DialogDelegateModule::class,
        TimeSelectionDelegateModule::class,
        LocationSelectionDelegateModule::class,
        UserLocationDelegateModule::class,
        VerificationDelegateModule::class,
        LocationSelectionBottomSheetContentModule::class,
        PaymentMethodReminderDelegateModule::class,
        TicketReminderDelegateModule::class,
        UpdateSelectedProductActionModule::class,
        RideStateTrackingDelegateModule::class,
        BookingDelegateModule::class,
        LoadPaymentSetupAction.Binders::class,
        CancelRideAction.Binders::class,
        PaymentSelectionDelegateModule::class,
        BookingItineraryDelegateModule::class,
        CancelRideDelegateModule::class,
    ],
    dependencies = [
        ProductPickerComponent::class,
        BaseComponent::class,
        DrawerComponent::class,
        PaymentActionsComponent::class,
        ProductComponent::class,
        MarketingComponent::class,
        LocationComponent::class,
    ]
)
/**
 * Scoping the component to RideCreationScope is what lets the scoped providers in its modules,
 * such as the event queues in KnotModule, yield one shared instance per component. Dagger rejects
 * the graph if it uses a scope annotation different from the component's. From each dependency
 * component, only the types exposed by its provision methods are available here, not the rest of
 * its graph.
 */
interface RideCreationComponent {
    // This is the sole entry point, and the factory calls it once per built component. Everything
    // the holder needs is resolved from the bindings above when it is called. For this to compile,
    // RideCreationViewModelHolder needs an @Inject constructor or a binding in one of the modules.
    fun viewModelHolder(): RideCreationViewModelHolder
}
