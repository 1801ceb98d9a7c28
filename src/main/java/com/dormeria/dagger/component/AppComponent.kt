/*
 * Declares the application's root Dagger graph. The modules listed in @Component supply the
 * bindings, and each parent interface it extends adds provision and injection methods that Dagger
 * implements against this same graph. Dagger generates the concrete class at compile time, and the
 * companion's instance field holds one built graph that other code reads. Singleton-scoped
 * bindings live as long as that one component object, so building a second component yields a
 * second set of singletons. MainActivity gets its members through inject, and view models are
 * obtained through viewModelFactory.
 */
package com.dormeria.dagger.component

import com.dormeria.BaseComponent
import com.dormeria.api.service.IokiServiceConfigurationModule
import com.dormeria.api.service.IokiServiceModule
import com.dormeria.dagger.ApplicationModule
import com.dormeria.dagger.LanguageModule
import com.dormeria.dagger.StripeConfigModule
import com.dormeria.dagger.module.AppModule
import com.dormeria.dagger.module.LanguageComponent
import com.dormeria.dagger.module.RequireLoginModule
import com.dormeria.dagger.module.SessionActionsModule
import com.dormeria.dagger.module.ViewModelModule
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.domain.payment.actions.PaymentActionsModule
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.domain.ride.actions.RideActionsModule
import com.dormeria.domain.user.actions.UserActionsComponent
import com.dormeria.domain.user.actions.UserActionsModule
import com.dormeria.feature.user.referrals.ReferralsPromptModule
import com.dormeria.lib.environment.EnvironmentComponent
import com.dormeria.lib.environment.EnvironmentModule
import com.dormeria.lib.errorlogging.ErrorLoggingComponent
import com.dormeria.lib.errorlogging.ErrorLoggingModule
import com.dormeria.lib.incidents.dagger.IncidentModule
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.location.LocationModule
import com.dormeria.lib.location.actions.GetLocationPermissionActionBinder
import com.dormeria.lib.location.actions.GetUserLocationActionModule
import com.dormeria.lib.location.actions.LocationPermissionStateFlowModule
import com.dormeria.lib.location.actions.RefreshLocationPermissionActionBinder
import com.dormeria.lib.location.actions.RequestLocationPermissionActionBinder
import com.dormeria.lib.location.actions.ShouldSuppressLocationPermissionRationaleActionBinder
import com.dormeria.lib.location.actions.SuppressPermissionRationaleActionBinder
import com.dormeria.lib.location.actions.SuppressPermissionRationaleModule
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.navigation.drawer.DrawerModule
import com.dormeria.lib.places.dagger.GoogleMapsPlacesModule
import com.dormeria.lib.places.dagger.PlacesComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerModule
import com.dormeria.lib.root.dagger.RootCheckModule
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.ticketing.TicketingComponent
import com.dormeria.lib.ticketing.TicketingModule
import com.dormeria.lib.tracking.TrackingComponent
import com.dormeria.lib.tracking.TrackingModule
import com.dormeria.lib.user.actions.LogoutUserAction
import com.dormeria.lifecycle.dagger.LifecycleComponent
import com.dormeria.lifecycle.dagger.LifecycleModule
import com.dormeria.marketing.MarketingComponent
import com.dormeria.marketing.MarketingModule
import com.dormeria.marketing.primer.MarketingPrimerComponent
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedModule
import com.dormeria.plugins.authorization.AuthorizationModule
import com.dormeria.plugins.bootstrap.BootstrapModule
import com.dormeria.plugins.fcm.FcmTokenModule
import com.dormeria.plugins.firebase.FirebaseModule
import com.dormeria.plugins.notification.NotificationModule
import com.dormeria.plugins.ride.RideModule
import com.dormeria.plugins.servicearea.ServiceAreaCreatorBinder
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedModule
import com.dormeria.plugins.userprofile.UserProfileModule
import com.dormeria.plugins.vehicleposition.VehiclePositionModule
import com.dormeria.ui.formatters.address.AddressFormatterModule
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule
import com.dormeria.ui.formatters.time.DateTimeModule
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.screens.account.manage.ManageAccountModule
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.main.actions.GetLogoForProductActionModule
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import com.dormeria.ui.screens.onboarding.OnboardingComponent
import com.dormeria.ui.screens.onboarding.OnboardingModule
import com.dormeria.ui.screens.payment.PaymentNavigationModule
import com.dormeria.ui.screens.payment.cards.CreditCardListModule
import com.dormeria.ui.screens.payment.credits.CreditsModule
import com.dormeria.ui.screens.payment.main.PaymentsModule
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsModule
import com.dormeria.ui.screens.payment.sepas.SepaListModule
import com.dormeria.ui.screens.ride.status.RideStatusViewModelModule
import com.dormeria.ui.screens.ride.status.tipping.TippingModule

import dagger.Component

import javax.inject.Singleton

/**
 * Every module listed here contributes bindings to one graph. Dagger rejects the graph at compile
 * time if two modules bind the same key without a qualifier. ApplicationModule has constructor
 * arguments, so the component's builder or factory must be given an instance of it. Modules with
 * no-argument constructors or only static or abstract bindings can be created by Dagger itself.
 */
@Component(
    modules = [
        EnvironmentModule::class,
        AppModule::class,
        FirebaseModule::class,
        GoogleMapsPlacesModule::class,
        LocationModule::class,
        ViewModelModule::class,
        AddressFormatterModule::class,
        LanguageModule::class,
        DrawerModule::class,
        PaymentsModule::class,
        VehiclePositionModule::class,
        RideModule::class,
        CreditsModule::class,
        ManageAccountModule::class,
        PersonalDiscountsModule::class,
        RideStatusViewModelModule::class,
        CreditCardListModule::class,
        SepaListModule::class,
        TrackingModule::class,
        OnboardingModule::class,
        IncidentModule::class,
        ReferralsPromptModule::class,
        ShouldShowMarketingPrimerAction.Binder::class,
        PhoneNumberFormattersModule::class,
        MarketingModule::class,
        LogoutUserAction.Binder::class,
        ApplicationModule::class,
        AppVersionOutdatedModule::class,
        AuthorizationModule::class,
        BootstrapModule::class,
        DateTimeModule::class,
        IokiServiceModule::class,
        IokiServiceConfigurationModule::class,
        ProductModule::class,
        TosNotAcceptedModule::class,
        UserProfileModule::class,
        NotificationModule::class,
        FcmTokenModule::class,
        RootCheckModule::class,
        LifecycleModule::class,
        RequireLoginModule::class,
        ProductPickerModule::class,
        ErrorLoggingModule::class,
        StripeConfigModule::class,
        PaymentNavigationModule::class,
        TippingModule::class,
        PaymentActionsModule::class,
        LoadNavigationDrawerInitialDataAction.Binder::class,
        UserActionsModule::class,
        RideActionsModule::class,
        GetLogoForProductActionModule::class,
        SessionActionsModule::class,
        TicketingModule::class,
        ServiceAreaCreatorBinder::class,
        LocationPermissionStateFlowModule::class,
        GetLocationPermissionActionBinder::class,
        RequestLocationPermissionActionBinder::class,
        RefreshLocationPermissionActionBinder::class,
        SuppressPermissionRationaleModule::class,
        ShouldSuppressLocationPermissionRationaleActionBinder::class,
        SuppressPermissionRationaleActionBinder::class,
        GetUserLocationActionModule::class,
    ],
)
@Singleton
interface AppComponent : MarketingComponent,
    TrackingComponent,
    BaseComponent,
    OnboardingComponent,
    LanguageComponent,
    PlacesComponent,
    DrawerComponent,
    ProductPickerComponent,
    PaymentActionsComponent,
    ErrorLoggingComponent,
    UserActionsComponent,
    RideActionsComponent,
    EnvironmentComponent,
    ProductComponent,
    LifecycleComponent,
    MarketingPrimerComponent,
    SessionActionsComponent,
    LocationComponent,
    TicketingComponent {
    companion object {
        /**
         * Holds the built graph for the whole process. It is lateinit, so reading it before
         * assignment throws UninitializedPropertyAccessException, and nothing here guards
         * concurrent writes. Assigning a new component changes which singletons are reached
         * through this field, while objects that were already injected keep their references into
         * the old graph.
         */
        lateinit var instance: AppComponent
    }

    // Provision property: Dagger implements its getter by building or fetching a ViewModelFactory
    // from the graph, with all of the factory's dependencies resolved from the modules above.
    // Whether repeated reads return the same object depends on how the factory's binding is
    // scoped, which this interface does not decide.
    val viewModelFactory: ViewModelFactory

    // Members-injection method. MainActivity is constructed by Android rather than by Dagger, so
    // its @Inject fields and methods stay unset until this is called, and the call must come
    // before those fields are read. Dagger injects by the declared parameter type, so passing a
    // subclass fills only the members that MainActivity itself declares or inherits, not ones the
    // subclass adds.
    fun inject(activity: MainActivity)
}
