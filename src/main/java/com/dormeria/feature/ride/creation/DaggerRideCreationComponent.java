/*
 * Wires the ride creation screen's object graph and hands out a RideCreationViewModelHolder from
 * viewModelHolder(). The constructor runs initialize, which assigns every provider field once, in
 * dependency order. Services from the seven upstream components are reached through small nested
 * Provider classes that ask the component again on each get(). Local actions, delegates, event
 * queues and view models are built from factories and are either left unscoped or cached per
 * component with DoubleCheck or SingleCheck. The cached delegates share one knot, three event
 * queues and one CompositeDisposable, and the holder receives them as a PrimeRegistrar set plus
 * four view models.
 */
package com.dormeria.feature.ride.creation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Geocoder;

import com.dormeria.BaseComponent;
import com.dormeria.api.service.IokiService;
import com.dormeria.dagger.LanguageModule;
import com.dormeria.dagger.LanguageModule_ProvidePlacesLocaleFactory;
import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction;
import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.domain.payment.actions.PurchaseBookingAction;
import com.dormeria.domain.payment.actions.SavePreferredPaymentMethodAction;
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction;
import com.dormeria.feature.ride.creation.actions.AreaContainsPointActionModule;
import com.dormeria.feature.ride.creation.actions.AreaContainsPointActionModule_ProvideFactory;
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsAction;
import com.dormeria.feature.ride.creation.actions.DefaultCancelRideAction;
import com.dormeria.feature.ride.creation.actions.DefaultCancelRideAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultConfigureTimePickerAction;
import com.dormeria.feature.ride.creation.actions.DefaultConfigureTimePickerAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultCreateBookingOptionsAction;
import com.dormeria.feature.ride.creation.actions.DefaultCreateBookingOptionsAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultCreateRideAction;
import com.dormeria.feature.ride.creation.actions.DefaultCreateRideAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultFormatBookingTimeAction;
import com.dormeria.feature.ride.creation.actions.DefaultFormatBookingTimeAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultGetRecommendedMapViewportAction;
import com.dormeria.feature.ride.creation.actions.DefaultGetRecommendedMapViewportAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultInquireRideAction;
import com.dormeria.feature.ride.creation.actions.DefaultInquireRideAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultLoadPaymentSetupAction;
import com.dormeria.feature.ride.creation.actions.DefaultLoadPaymentSetupAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultReverseGeocodeAction;
import com.dormeria.feature.ride.creation.actions.DefaultReverseGeocodeAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultSaveDefaultPassengerAction;
import com.dormeria.feature.ride.creation.actions.DefaultSaveDefaultPassengerAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultSetTicketReminderSeenAction;
import com.dormeria.feature.ride.creation.actions.DefaultSetTicketReminderSeenAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowPaymentMethodReminderAction;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowPaymentMethodReminderAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowTicketReminderAction;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowTicketReminderAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultUpdateSelectedProductAction;
import com.dormeria.feature.ride.creation.actions.DefaultUpdateSelectedProductAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultValidateBookingTimeAction;
import com.dormeria.feature.ride.creation.actions.DefaultValidateBookingTimeAction_Factory;
import com.dormeria.feature.ride.creation.actions.SaveDefaultPassengerAction;
import com.dormeria.feature.ride.creation.actions.util.PassengerRepository;
import com.dormeria.feature.ride.creation.actions.util.SharedPrefsPassengerRepository;
import com.dormeria.feature.ride.creation.actions.util.SharedPrefsPassengerRepository_Factory;
import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel;
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.BottomSheetViewModel;
import com.dormeria.feature.ride.creation.viewmodel.BottomSheetViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.ButtonsViewModel;
import com.dormeria.feature.ride.creation.viewmodel.ButtonsViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.MainViewModel;
import com.dormeria.feature.ride.creation.viewmodel.MainViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.MapViewModel;
import com.dormeria.feature.ride.creation.viewmodel.MapViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder;
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultAnnouncementsDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultAnnouncementsDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBackButtonDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBackButtonDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBottomSheetDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBottomSheetDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultDialogDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultDialogDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationPermissionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationPermissionDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationSelectionDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMapDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMapDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMarkerDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMarkerDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMenuIconDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMenuIconDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMyLocationButtonDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMyLocationButtonDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultNavigateDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultNavigateDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultPaymentMethodReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultPaymentMethodReminderDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultProductDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultProductDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultReverseGeocodingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultReverseGeocodingDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultRideStateTrackingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultRideStateTrackingDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultServiceAreaDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultServiceAreaDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultSnackbarDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultSnackbarDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTicketReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTicketReminderDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTimeSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTimeSelectionDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultUserLocationDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultUserLocationDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingItineraryDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingItineraryDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultCancelRideDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultCancelRideDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultPaymentSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultPaymentSelectionDelegate_Factory;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.location.LocationComponent;
import com.dormeria.lib.location.actions.GetLocationPermissionAction;
import com.dormeria.lib.location.actions.GetUserLocationAction;
import com.dormeria.lib.location.actions.RequestLocationPermissionAction;
import com.dormeria.lib.navigation.drawer.DrawerComponent;
import com.dormeria.lib.navigation.drawer.DrawerRepository;
import com.dormeria.lib.navigator.destination.Destination;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductComponent;
import com.dormeria.lib.product.picker.action.GetSelectedProductAction;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent;
import com.dormeria.marketing.MarketingComponent;
import com.dormeria.marketing.action.StreamMarketingMessagesAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.notification.NotificationSender;
import com.dormeria.plugins.ride.RideObserver;
import com.dormeria.plugins.servicearea.ServiceAreaCreator;
import com.dormeria.plugins.userprofile.UserProfileRepository;
import com.dormeria.textref.TextRef;
import com.dormeria.ui.formatters.address.AddressFormatter;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.ui.formatters.time.TimeRangeFormatter;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * Builds the ride creation object graph from five local modules and seven upstream components.
 * Objects wrapped in DoubleCheck or SingleCheck are cached per instance of this class. Two
 * components built from the same upstream components therefore still get separate knots, event
 * queues, delegates and view models. Everything fetched through the nested providers comes from
 * the upstream components, and those components decide whether it is shared.
 */
public final class DaggerRideCreationComponent implements RideCreationComponent {
  /**
   * Shared by the create ride, inquire ride and cancel ride actions. Each get() asks the base
   * component again, so whether those actions see one service object depends on the base
   * component, not on this class.
   */
  private Provider<IokiService> iokiServiceProvider;

  /**
   * Feeds both the passenger repository and the ticket reminder persisted value, so both store
   * into whatever SharedPreferences the base component returns.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Context> contextProvider;

  /**
   * Used by the booking time formatting action and by the booking itinerary delegate.
   */
  private Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Unscoped factory, so every get() constructs a new repository. Consumers do not read it
   * directly; they go through passengerRepositoryProvider, which caches the first result.
   */
  private Provider<SharedPrefsPassengerRepository> sharedPrefsPassengerRepositoryProvider;

  /**
   * Binds the PassengerRepository interface to the shared-preferences implementation and caches it
   * with SingleCheck. The save-default-passenger action and the booking options action both take
   * this provider, so they normally work on the same repository object.
   */
  private Provider<PassengerRepository> passengerRepositoryProvider;

  /**
   * Unscoped: each get() builds a new action around the cached passenger repository. The
   * interface-typed provider below wraps it.
   */
  private Provider<DefaultSaveDefaultPassengerAction> defaultSaveDefaultPassengerActionProvider;

  /**
   * Interface binding cached with SingleCheck over the unscoped Default factory above. The options
   * delegate takes this one, so it gets the cached action rather than a fresh one per get().
   */
  private Provider<SaveDefaultPassengerAction> saveDefaultPassengerActionProvider;

  /**
   * Left unscoped; a new formatting action is built on each get(). The options delegate is its
   * only consumer in this graph.
   */
  private Provider<DefaultFormatBookingTimeAction> defaultFormatBookingTimeActionProvider;

  private Provider<SavePreferredPaymentMethodAction> savePreferredPaymentMethodActionProvider;

  /**
   * The IO scheduler is handed only to the reverse geocode action.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  /**
   * Same type as ioSchedulerProvider, so swapping the two would still compile. This one goes to
   * the reverse geocoding delegate and the verification delegate.
   */
  private Provider<Scheduler> computationSchedulerProvider;

  private Provider<AddressFormatter> addressFormatterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<TimeRangeFormatter> timeRangeFormatterProvider;

  private Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * Unscoped; the locale is derived from the context each time the geocoder factory asks. The
   * geocoder itself is cached, so in normal use this runs when the geocoder is first built.
   */
  private Provider<Locale> providePlacesLocaleProvider;

  /**
   * Cached with SingleCheck, so one Geocoder per component serves the reverse geocode action.
   */
  private Provider<Geocoder> provideGeocoderProvider;

  private Provider<DefaultUpdateSelectedProductAction>
      defaultUpdateSelectedProductActionProvider;

  /**
   * The one knot of State for this component, shared by most delegates and by the view model
   * holder. It is built with the location permission check, which is why that provider is assigned
   * first in initialize.
   */
  private Provider<CompositeKnot<State>> provideKnotProvider;

  /**
   * One CompositeDisposable per component, handed to the ticket reminder delegate, the payment
   * method reminder delegate and the holder. Disposing it ends every subscription any of them
   * added to it.
   */
  private Provider<CompositeDisposable> provideDisposablesProvider;

  private Provider<NotificationSender> notificationSenderProvider;

  /**
   * Snackbar text queue, cached so the location permission, options, verification, booking and
   * cancel ride delegates and the snackbar delegate all hold the same queue object. Unscoped, each
   * consumer would get its own separate queue.
   */
  private Provider<EventQueue<TextRef>> provideSnackbarEventQueueProvider;

  private Provider<DefaultLocationPermissionDelegate> defaultLocationPermissionDelegateProvider;

  private Provider<DefaultCreateRideAction> defaultCreateRideActionProvider;

  private Provider<DefaultCreateBookingOptionsAction> defaultCreateBookingOptionsActionProvider;

  private Provider<CreateBookingOptionsAction> createBookingOptionsActionProvider;

  private Provider<DefaultOptionsDelegate> defaultOptionsDelegateProvider;

  /**
   * Navigation destination queue, cached so the options, booking and payment method reminder
   * delegates and the navigate delegate all hold one queue object.
   */
  private Provider<EventQueue<Destination>> provideNavigationEventQueueProvider;

  private Provider<DefaultMapDelegate> defaultMapDelegateProvider;

  private Provider<DefaultBackButtonDelegate> defaultBackButtonDelegateProvider;

  /**
   * The ticket reminder flag, cached so the should-show action and the set-seen action read and
   * write the same PersistedValue object within this component.
   */
  private Provider<PersistedValue<Boolean>> provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider;

  private Provider<DefaultShouldShowTicketReminderAction>
      defaultShouldShowTicketReminderActionProvider;

  private Provider<DefaultSetTicketReminderSeenAction>
      defaultSetTicketReminderSeenActionProvider;

  /**
   * Dialog event queue, cached so the ticket reminder, payment method reminder and dialog
   * delegates hold one queue object.
   */
  private Provider<EventQueue<DialogData<DialogEvent>>> provideDialogEventsProvider;

  private Provider<DefaultCancelRideAction> defaultCancelRideActionProvider;

  private Provider<DefaultCancelRideDelegate> defaultCancelRideDelegateProvider;

  /**
   * Each get() assembles a new set from seventeen delegate providers. Those providers are all
   * cached, so repeated gets yield sets of the same delegate objects.
   */
  private Provider<Set<PrimeRegistrar<State>>> setOfPrimeRegistrarOfStateProvider;

  /**
   * Wraps the bottom sheet delegate; it is one of the four view models given to the holder.
   */
  private Provider<BottomSheetViewModel> bottomSheetViewModelProvider;

  private Provider<DefaultSnackbarDelegate> defaultSnackbarDelegateProvider;

  private Provider<DefaultNavigateDelegate> defaultNavigateDelegateProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<MapViewModel> mapViewModelProvider;

  private Provider<ButtonsViewModel> buttonsViewModelProvider;

  /**
   * Top of the graph; viewModelHolder() returns its cached value.
   */
  private Provider<RideCreationViewModelHolder> rideCreationViewModelHolderProvider;

  /**
   * Typed as GetLocationPermissionAction but filled from
   * LocationComponent.checkLocationPermissionAction(). The knot and the location permission
   * delegate both take it.
   */
  private Provider<GetLocationPermissionAction> checkLocationPermissionActionProvider;

  private Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider;

  private Provider<DefaultAnnouncementsDelegate> defaultAnnouncementsDelegateProvider;

  private Provider<DefaultReverseGeocodeAction> defaultReverseGeocodeActionProvider;

  private Provider<DefaultReverseGeocodingDelegate> defaultReverseGeocodingDelegateProvider;

  private Provider<DefaultMyLocationButtonDelegate> defaultMyLocationButtonDelegateProvider;

  /**
   * Product id string from the knot module, cached per component. Only the product delegate takes
   * it.
   */
  private Provider<String> provideProductIdProvider;

  private Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  private Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private Provider<DefaultGetRecommendedMapViewportAction>
      defaultGetRecommendedMapViewportActionProvider;

  private Provider<GetAllProductsAction> getAllProductsActionProvider;

  private Provider<SaveSelectedProductAction> saveSelectedProductActionProvider;

  private Provider<DefaultProductDelegate> defaultProductDelegateProvider;

  private Provider<TimeProvider> timeProviderProvider;

  private Provider<DefaultConfigureTimePickerAction> defaultConfigureTimePickerActionProvider;

  private Provider<DefaultTimeSelectionDelegate> defaultTimeSelectionDelegateProvider;

  /**
   * The AreaContainsPointAction from its module, cached with SingleCheck. The location selection,
   * verification and marker delegates all take this provider, so they share one area check object.
   */
  private Provider<AreaContainsPointAction> provideProvider;

  private Provider<DefaultLocationSelectionDelegate> defaultLocationSelectionDelegateProvider;

  private Provider<GetUserLocationAction> getUserLocationActionProvider;

  private Provider<DefaultUserLocationDelegate> defaultUserLocationDelegateProvider;

  private Provider<DefaultInquireRideAction> defaultInquireRideActionProvider;

  private Provider<DefaultValidateBookingTimeAction> defaultValidateBookingTimeActionProvider;

  private Provider<DefaultVerificationDelegate> defaultVerificationDelegateProvider;

  private Provider<DefaultTicketReminderDelegate> defaultTicketReminderDelegateProvider;

  private Provider<RideObserver> rideObserverProvider;

  private Provider<PurchaseBookingAction> purchaseBookingActionProvider;

  private Provider<DefaultBookingDelegate> defaultBookingDelegateProvider;

  private Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

  /**
   * Together with the payment method types and preferred method providers, feeds both the payment
   * setup loading action and the payment method reminder action.
   */
  private Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

  private Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider;

  private Provider<DefaultLoadPaymentSetupAction> defaultLoadPaymentSetupActionProvider;

  private Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private Provider<FormatMoneyAction> formatMoneyActionProvider;

  private Provider<DefaultPaymentSelectionDelegate> defaultPaymentSelectionDelegateProvider;

  private Provider<DefaultBookingItineraryDelegate> defaultBookingItineraryDelegateProvider;

  private Provider<TimeSelectionBottomSheetContent> timeSelectionBottomSheetContentProvider;

  /**
   * Same type as the destination content provider below; the two differ only in which module
   * method builds them. Both wrap the cached location selection delegate, so keep each in its own
   * parameter slot when the bottom sheet delegate's factory changes.
   */
  private Provider<LocationSelectionBottomSheetContent> provideOriginContentProvider;

  /**
   * Built by the module's destination method over the same location selection delegate as the
   * origin content.
   */
  private Provider<LocationSelectionBottomSheetContent> provideDestinationContentProvider;

  private Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider;

  private Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider;

  /**
   * Cached so every booking bottom sheet content built from its unscoped factory receives the same
   * BookingViewModel.
   */
  private Provider<BookingViewModel> bookingViewModelProvider;

  private Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider;

  private Provider<DefaultBottomSheetDelegate> defaultBottomSheetDelegateProvider;

  private Provider<DefaultShouldShowPaymentMethodReminderAction>
      defaultShouldShowPaymentMethodReminderActionProvider;

  private Provider<DefaultPaymentMethodReminderDelegate>
      defaultPaymentMethodReminderDelegateProvider;

  private Provider<DefaultDialogDelegate> defaultDialogDelegateProvider;

  private Provider<DefaultMarkerDelegate> defaultMarkerDelegateProvider;

  private Provider<ServiceAreaCreator> serviceAreaCreatorProvider;

  private Provider<DefaultServiceAreaDelegate> defaultServiceAreaDelegateProvider;

  private Provider<DrawerRepository> drawerRepoProvider;

  private Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider;

  private Provider<DefaultMenuIconDelegate> defaultMenuIconDelegateProvider;

  private Provider<DefaultRideStateTrackingDelegate> defaultRideStateTrackingDelegateProvider;

  private final DaggerRideCreationComponent rideCreationComponent = this;

  /**
   * Private: only Builder.build() calls it, after defaults are filled in and requirements checked.
   * The nested providers created during initialize only store component references, so
   * constructing this class asks no upstream component for anything.
   */
  private DaggerRideCreationComponent(
      KnotModule knotModuleParam,
      GeocoderModule geocoderModuleParam,
      LanguageModule languageModuleParam,
      AreaContainsPointActionModule areaContainsPointActionModuleParam,
      LocationSelectionBottomSheetContentModule locationSelectionBottomSheetContentModuleParam,
      ProductPickerComponent productPickerComponentParam,
      BaseComponent baseComponentParam,
      DrawerComponent drawerComponentParam,
      PaymentActionsComponent paymentActionsComponentParam,
      ProductComponent productComponentParam,
      MarketingComponent marketingComponentParam,
      LocationComponent locationComponentParam) {

    initialize(
        knotModuleParam,
        geocoderModuleParam,
        languageModuleParam,
        areaContainsPointActionModuleParam,
        locationSelectionBottomSheetContentModuleParam,
        productPickerComponentParam,
        baseComponentParam,
        drawerComponentParam,
        paymentActionsComponentParam,
        productComponentParam,
        marketingComponentParam,
        locationComponentParam);
  }

  /**
   * The modules that have defaults may be left unset. The knot module and all seven components
   * must be supplied or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warnings come from the raw Provider casts, which pass a provider of a Default
   * implementation where a factory expects a provider of the interface it implements.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final KnotModule knotModuleParam,
      final GeocoderModule geocoderModuleParam,
      final LanguageModule languageModuleParam,
      final AreaContainsPointActionModule areaContainsPointActionModuleParam,
      final LocationSelectionBottomSheetContentModule
          locationSelectionBottomSheetContentModuleParam,
      final ProductPickerComponent productPickerComponentParam,
      final BaseComponent baseComponentParam,
      final DrawerComponent drawerComponentParam,
      final PaymentActionsComponent paymentActionsComponentParam,
      final ProductComponent productComponentParam,
      final MarketingComponent marketingComponentParam,
      final LocationComponent locationComponentParam) {
    // Assigned first because the knot factory on the next statement takes it. A create call
    // receives whatever a field holds at that moment, null if it has not been assigned yet, so
    // every provider must be assigned above its first use as an argument.
    this.checkLocationPermissionActionProvider =
        new CheckLocationPermissionActionProvider(locationComponentParam);
    // DoubleCheck gives thread-safe lazy caching: the knot factory runs on the first get() and
    // every later get() returns that same knot for the life of this component.
    this.provideKnotProvider =
        DoubleCheck.provider(
            KnotModule_ProvideKnotFactory.create(knotModuleParam, checkLocationPermissionActionProvider));
    // One disposable container per component, created lazily on first request.
    this.provideDisposablesProvider =
        DoubleCheck.provider(KnotModule_ProvideDisposablesFactory.create(knotModuleParam));
    // Only the announcements delegate takes the notification sender.
    this.notificationSenderProvider = new NotificationSenderProvider(baseComponentParam);
    // Needs nothing from this component except the notification sender; it is one of the seventeen
    // PrimeRegistrar contributions assembled further down.
    this.defaultAnnouncementsDelegateProvider =
        DoubleCheck.provider(DefaultAnnouncementsDelegate_Factory.create(notificationSenderProvider));
    // Paired with the check provider above; both go into the location permission delegate.
    this.requestLocationPermissionActionProvider =
        new RequestLocationPermissionActionProvider(locationComponentParam);
    // Assigned before the location permission delegate because that delegate's factory captures
    // it; the same queue later reaches four more delegates and the snackbar delegate.
    this.provideSnackbarEventQueueProvider =
        DoubleCheck.provider(KnotModule_ProvideSnackbarEventQueueFactory.create(knotModuleParam));
    // Combines the permission check, the permission request and the snackbar queue into one cached
    // delegate.
    this.defaultLocationPermissionDelegateProvider =
        DoubleCheck.provider(
            DefaultLocationPermissionDelegate_Factory.create(
                checkLocationPermissionActionProvider,
                requestLocationPermissionActionProvider,
                provideSnackbarEventQueueProvider));
    this.iokiServiceProvider = new IokiServiceProvider(baseComponentParam);
    // Unscoped: each get() makes a new create-ride action around the service provider. The options
    // delegate's factory is its only consumer.
    this.defaultCreateRideActionProvider = DefaultCreateRideAction_Factory.create(iokiServiceProvider);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(baseComponentParam);
    // Implementation factory for the passenger repository; on its own it would build a new
    // repository per get().
    this.sharedPrefsPassengerRepositoryProvider =
        SharedPrefsPassengerRepository_Factory.create(sharedPreferencesProvider);
    // SingleCheck caches the first repository. Unlike DoubleCheck it does not lock, so two threads
    // racing on the very first get() could each build one before the cache settles.
    this.passengerRepositoryProvider =
        SingleCheck.provider((Provider) sharedPrefsPassengerRepositoryProvider);
    this.defaultSaveDefaultPassengerActionProvider =
        DefaultSaveDefaultPassengerAction_Factory.create(passengerRepositoryProvider);
    // Same two-step pattern as the repository: an unscoped implementation factory wrapped in
    // SingleCheck under the interface type.
    this.saveDefaultPassengerActionProvider =
        SingleCheck.provider((Provider) defaultSaveDefaultPassengerActionProvider);
    this.timeFormatterProvider = new TimeFormatterProvider(baseComponentParam);
    this.defaultFormatBookingTimeActionProvider =
        DefaultFormatBookingTimeAction_Factory.create(timeFormatterProvider);
    // Must be assigned before the options delegate, the first factory here that captures it.
    this.provideNavigationEventQueueProvider =
        DoubleCheck.provider(KnotModule_ProvideNavigationEventQueueFactory.create(knotModuleParam));
    // The options delegate receives the knot, the create ride action, the save-default-passenger
    // action, the booking time formatter and both the navigation and snackbar queues. The raw
    // casts let providers typed to Default classes fill interface-typed parameters.
    this.defaultOptionsDelegateProvider =
        DoubleCheck.provider(
            DefaultOptionsDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultCreateRideActionProvider,
                saveDefaultPassengerActionProvider,
                (Provider) defaultFormatBookingTimeActionProvider,
                provideNavigationEventQueueProvider,
                provideSnackbarEventQueueProvider));
    // The context is needed by both the places locale and the geocoder.
    this.contextProvider = new ContextProvider(baseComponentParam);
    // The language module derives the locale from the context; the result feeds only the geocoder.
    this.providePlacesLocaleProvider =
        LanguageModule_ProvidePlacesLocaleFactory.create(languageModuleParam, contextProvider);
    // Built from the geocoder module, the context and the places locale, then cached with
    // SingleCheck.
    this.provideGeocoderProvider =
        SingleCheck.provider(
            GeocoderModule_ProvideGeocoderFactory.create(
                geocoderModuleParam, contextProvider, providePlacesLocaleProvider));
    this.addressFormatterProvider = new AddressFormatterProvider(baseComponentParam);
    this.ioSchedulerProvider = new IoSchedulerProvider(baseComponentParam);
    // Cached reverse geocode action built from the cached geocoder, the address formatter and the
    // IO scheduler.
    this.defaultReverseGeocodeActionProvider =
        SingleCheck.provider(
            DefaultReverseGeocodeAction_Factory.create(
                provideGeocoderProvider, addressFormatterProvider, ioSchedulerProvider));
    this.computationSchedulerProvider = new ComputationSchedulerProvider(baseComponentParam);
    // The delegate takes the reverse geocode action plus the computation scheduler, distinct from
    // the IO scheduler the action itself was given.
    this.defaultReverseGeocodingDelegateProvider =
        DoubleCheck.provider(
            DefaultReverseGeocodingDelegate_Factory.create(
                (Provider) defaultReverseGeocodeActionProvider, computationSchedulerProvider));
    // The map delegate needs only the knot; MapViewModel and the PrimeRegistrar set share this one
    // cached instance.
    this.defaultMapDelegateProvider =
        DoubleCheck.provider(DefaultMapDelegate_Factory.create(provideKnotProvider));
    this.defaultMyLocationButtonDelegateProvider =
        DoubleCheck.provider(DefaultMyLocationButtonDelegate_Factory.create(provideKnotProvider));
    // Cached, so the set, MainViewModel and ButtonsViewModel all receive the same back button
    // delegate.
    this.defaultBackButtonDelegateProvider =
        DoubleCheck.provider(DefaultBackButtonDelegate_Factory.create(provideKnotProvider));
    // Cached product id from the knot module; assigned here because the product delegate captures
    // it a few statements below.
    this.provideProductIdProvider =
        DoubleCheck.provider(KnotModule_ProvideProductIdFactory.create(knotModuleParam));
    // Selected product lookup comes from the product picker component, re-requested on every
    // get().
    this.getSelectedProductActionProvider =
        new GetSelectedProductActionProvider(productPickerComponentParam);
    this.bootstrapRepositoryProvider = new BootstrapRepositoryProvider(baseComponentParam);
    // Viewport action built from the bootstrap repository and cached with SingleCheck.
    this.defaultGetRecommendedMapViewportActionProvider =
        SingleCheck.provider(
            DefaultGetRecommendedMapViewportAction_Factory.create(bootstrapRepositoryProvider));
    this.getAllProductsActionProvider = new GetAllProductsActionProvider(productComponentParam);
    this.saveSelectedProductActionProvider =
        new SaveSelectedProductActionProvider(productPickerComponentParam);
    // Combines the full product list from ProductComponent with the save action from
    // ProductPickerComponent; left unscoped, so each get() builds a new update action.
    this.defaultUpdateSelectedProductActionProvider =
        DefaultUpdateSelectedProductAction_Factory.create(
            getAllProductsActionProvider, saveSelectedProductActionProvider);
    // The product delegate takes the product id, the selected product lookup, the viewport action
    // and the update action; two of them pass through raw casts because they are typed to Default
    // classes.
    this.defaultProductDelegateProvider =
        DoubleCheck.provider(
            DefaultProductDelegate_Factory.create(
                provideProductIdProvider,
                getSelectedProductActionProvider,
                (Provider) defaultGetRecommendedMapViewportActionProvider,
                (Provider) defaultUpdateSelectedProductActionProvider));
    // Time provider from the base component, used by the time picker configuration, booking time
    // validation and the booking itinerary delegate.
    this.timeProviderProvider = new TimeProviderProvider(baseComponentParam);
    // Cached with SingleCheck; only the time selection delegate takes it.
    this.defaultConfigureTimePickerActionProvider =
        SingleCheck.provider(DefaultConfigureTimePickerAction_Factory.create(timeProviderProvider));
    // Time selection delegate shared by the PrimeRegistrar set, MainViewModel and the time
    // selection bottom sheet content.
    this.defaultTimeSelectionDelegateProvider =
        DoubleCheck.provider(
            DefaultTimeSelectionDelegate_Factory.create(
                provideKnotProvider, (Provider) defaultConfigureTimePickerActionProvider));
    // Module-provided area check, cached and reused by three delegates.
    this.provideProvider =
        SingleCheck.provider(AreaContainsPointActionModule_ProvideFactory.create(areaContainsPointActionModuleParam));
    // Location selection delegate shared by the set, MainViewModel and three kinds of bottom sheet
    // content.
    this.defaultLocationSelectionDelegateProvider =
        DoubleCheck.provider(
            DefaultLocationSelectionDelegate_Factory.create(
                provideKnotProvider, provideProvider));
    // User location comes from the location component on each get().
    this.getUserLocationActionProvider = new GetUserLocationActionProvider(locationComponentParam);
    // The cached user location delegate serves both the PrimeRegistrar set and MapViewModel.
    this.defaultUserLocationDelegateProvider =
        DoubleCheck.provider(
            DefaultUserLocationDelegate_Factory.create(
                provideKnotProvider, getUserLocationActionProvider));
    // Inquire ride action cached with SingleCheck over the same service provider that the unscoped
    // create ride and cancel ride actions use.
    this.defaultInquireRideActionProvider = SingleCheck.provider(DefaultInquireRideAction_Factory.create(iokiServiceProvider));
    // Validation action cached with SingleCheck; it uses the same time provider as the time picker
    // configuration.
    this.defaultValidateBookingTimeActionProvider =
        SingleCheck.provider(DefaultValidateBookingTimeAction_Factory.create(timeProviderProvider));
    // The user profile repository feeds only the booking options action.
    this.userProfileRepositoryProvider = new UserProfileRepositoryProvider(baseComponentParam);
    // The booking options action uses the same cached passenger repository as the
    // save-default-passenger action, so both work through one repository object.
    this.defaultCreateBookingOptionsActionProvider =
        DefaultCreateBookingOptionsAction_Factory.create(
            passengerRepositoryProvider, userProfileRepositoryProvider);
    // Interface binding for booking options, cached with SingleCheck; only the verification
    // delegate takes it.
    this.createBookingOptionsActionProvider =
        SingleCheck.provider((Provider) defaultCreateBookingOptionsActionProvider);
    // Verification delegate joins the inquiry action, the area check, booking time validation,
    // booking options, the snackbar queue and the computation scheduler.
    this.defaultVerificationDelegateProvider =
        DoubleCheck.provider(
            DefaultVerificationDelegate_Factory.create(
                (Provider) defaultInquireRideActionProvider,
                provideProvider,
                (Provider) defaultValidateBookingTimeActionProvider,
                createBookingOptionsActionProvider,
                provideSnackbarEventQueueProvider,
                computationSchedulerProvider));
    // Persisted value built from the knot module and the shared preferences, cached per component.
    // It is assigned before both reminder actions because each of their factories captures this
    // provider.
    this.provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider =
        DoubleCheck.provider(
            KnotModule_ProvideTicketReminderPersistedValue$feature_ride_creation_releaseFactory.create(
                knotModuleParam, sharedPreferencesProvider));
    // Unscoped: every get() builds a new should-show action, but each one wraps the same cached
    // persisted value.
    this.defaultShouldShowTicketReminderActionProvider =
        DefaultShouldShowTicketReminderAction_Factory.create(
            provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider);
    // Also unscoped and wrapping the same persisted value, so a flag written through this action
    // is in the object the should-show action reads.
    this.defaultSetTicketReminderSeenActionProvider =
        DefaultSetTicketReminderSeenAction_Factory.create(
            provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider);
    // Dialog queue assigned here, ahead of the ticket reminder delegate that first captures it.
    this.provideDialogEventsProvider =
        DoubleCheck.provider(KnotModule_ProvideDialogEventsFactory.create(knotModuleParam));
    // Ticket reminder delegate takes the knot, both reminder actions, the dialog queue and the
    // shared disposables.
    this.defaultTicketReminderDelegateProvider =
        DoubleCheck.provider(
            DefaultTicketReminderDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultShouldShowTicketReminderActionProvider,
                (Provider) defaultSetTicketReminderSeenActionProvider,
                provideDialogEventsProvider,
                provideDisposablesProvider));
    // Ride observer comes from the base component on every get(); only the booking delegate takes
    // it.
    this.rideObserverProvider = new RideObserverProvider(baseComponentParam);
    this.purchaseBookingActionProvider =
        new PurchaseBookingActionProvider(paymentActionsComponentParam);
    // The booking delegate shares the knot and both the navigation and snackbar queues with the
    // other delegates and adds the ride observer and the purchase action.
    this.defaultBookingDelegateProvider =
        DoubleCheck.provider(
            DefaultBookingDelegate_Factory.create(
                provideKnotProvider,
                rideObserverProvider,
                provideNavigationEventQueueProvider,
                provideSnackbarEventQueueProvider,
                purchaseBookingActionProvider));
    // These three payment providers are assigned once and each is reused twice: by the payment
    // setup loading action here and by the payment method reminder action further down.
    this.getPaymentMethodTypesActionProvider =
        new GetPaymentMethodTypesActionProvider(paymentActionsComponentParam);
    this.getPaymentMethodsActionProvider =
        new GetPaymentMethodsActionProvider(paymentActionsComponentParam);
    this.findPreferredPaymentMethodActionProvider =
        new FindPreferredPaymentMethodActionProvider(paymentActionsComponentParam);
    // Left unscoped; each get() builds a new loading action from the three payment providers
    // above.
    this.defaultLoadPaymentSetupActionProvider =
        DefaultLoadPaymentSetupAction_Factory.create(
            getPaymentMethodTypesActionProvider,
            getPaymentMethodsActionProvider,
            findPreferredPaymentMethodActionProvider);
    this.savePreferredPaymentMethodActionProvider =
        new SavePreferredPaymentMethodActionProvider(paymentActionsComponentParam);
    this.formatPaymentMethodActionProvider =
        new FormatPaymentMethodActionProvider(paymentActionsComponentParam);
    this.formatMoneyActionProvider = new FormatMoneyActionProvider(paymentActionsComponentParam);
    // Payment selection delegate takes the knot, the loading action, the save, payment method
    // formatting and money formatting actions.
    this.defaultPaymentSelectionDelegateProvider =
        DoubleCheck.provider(
            DefaultPaymentSelectionDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultLoadPaymentSetupActionProvider,
                savePreferredPaymentMethodActionProvider,
                formatPaymentMethodActionProvider,
                formatMoneyActionProvider));
    this.resourcesProvider = new ResourcesProvider(baseComponentParam);
    this.timeRangeFormatterProvider = new TimeRangeFormatterProvider(baseComponentParam);
    // The itinerary delegate takes the knot, the time provider, resources, both time formatters
    // and the address formatter, all but the knot from the base component.
    this.defaultBookingItineraryDelegateProvider =
        DoubleCheck.provider(
            DefaultBookingItineraryDelegate_Factory.create(
                provideKnotProvider,
                timeProviderProvider,
                resourcesProvider,
                timeFormatterProvider,
                timeRangeFormatterProvider,
                addressFormatterProvider));
    // Unscoped cancel action over the shared service provider; only the cancel ride delegate takes
    // it.
    this.defaultCancelRideActionProvider = DefaultCancelRideAction_Factory.create(iokiServiceProvider);
    // Cancel ride delegate posts through the snackbar queue shared with the other delegates.
    this.defaultCancelRideDelegateProvider =
        DoubleCheck.provider(
            DefaultCancelRideDelegate_Factory.create(
                defaultCancelRideActionProvider, provideSnackbarEventQueueProvider));
    // builder(17, 0) sizes the set for seventeen individual providers and no collection providers,
    // matching the addProvider calls below. The holder thus receives the same cached delegate
    // objects that the view models hold. The snackbar, navigate, payment method reminder, dialog,
    // marker, service area, menu icon, ride state tracking and bottom sheet delegates are not
    // added here and reach the holder only through its view models.
    this.setOfPrimeRegistrarOfStateProvider =
        SetFactory.<PrimeRegistrar<State>>builder(17, 0)
            .addProvider(defaultAnnouncementsDelegateProvider)
            .addProvider(defaultLocationPermissionDelegateProvider)
            .addProvider(defaultOptionsDelegateProvider)
            .addProvider(defaultReverseGeocodingDelegateProvider)
            .addProvider(defaultMapDelegateProvider)
            .addProvider(defaultMyLocationButtonDelegateProvider)
            .addProvider(defaultBackButtonDelegateProvider)
            .addProvider(defaultProductDelegateProvider)
            .addProvider(defaultTimeSelectionDelegateProvider)
            .addProvider(defaultLocationSelectionDelegateProvider)
            .addProvider(defaultUserLocationDelegateProvider)
            .addProvider(defaultVerificationDelegateProvider)
            .addProvider(defaultTicketReminderDelegateProvider)
            .addProvider(defaultBookingDelegateProvider)
            .addProvider(defaultPaymentSelectionDelegateProvider)
            .addProvider(defaultBookingItineraryDelegateProvider)
            .addProvider(defaultCancelRideDelegateProvider)
            .build();
    // Unscoped bottom sheet contents: each get() builds a new content object around a cached
    // delegate. The raw casts pass Default-typed delegate providers into interface-typed
    // parameters.
    this.timeSelectionBottomSheetContentProvider =
        TimeSelectionBottomSheetContent_Factory.create((Provider) defaultTimeSelectionDelegateProvider);
    this.provideOriginContentProvider =
        LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory.create(
            locationSelectionBottomSheetContentModuleParam, (Provider) defaultLocationSelectionDelegateProvider);
    this.provideDestinationContentProvider =
        LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory.create(
            locationSelectionBottomSheetContentModuleParam, (Provider) defaultLocationSelectionDelegateProvider);
    // Fixed station content reuses the location selection delegate, the same one behind the origin
    // and destination contents.
    this.fixedStationBottomSheetContentProvider =
        FixedStationBottomSheetContent_Factory.create((Provider) defaultLocationSelectionDelegateProvider);
    // Options content wraps the cached options delegate shared with the PrimeRegistrar set.
    this.optionsBottomSheetContentProvider =
        OptionsBottomSheetContent_Factory.create((Provider) defaultOptionsDelegateProvider);
    // BookingViewModel is cached and built from the booking, payment selection, itinerary and
    // cancel ride delegates; it is not handed to the holder directly, only through the booking
    // bottom sheet content.
    this.bookingViewModelProvider =
        DoubleCheck.provider(
            BookingViewModel_Factory.create(
                (Provider) defaultBookingDelegateProvider,
                (Provider) defaultPaymentSelectionDelegateProvider,
                (Provider) defaultBookingItineraryDelegateProvider,
                (Provider) defaultCancelRideDelegateProvider));
    // Unscoped, but it captures the cached view model provider, so every booking content built
    // here gets the same BookingViewModel.
    this.bookingBottomSheetContentProvider =
        BookingBottomSheetContent_Factory.create(bookingViewModelProvider);
    // The bottom sheet delegate takes the knot and six content providers. Because those providers
    // are unscoped, each get() the delegate makes returns a newly built content object.
    this.defaultBottomSheetDelegateProvider =
        DoubleCheck.provider(
            DefaultBottomSheetDelegate_Factory.create(
                provideKnotProvider,
                timeSelectionBottomSheetContentProvider,
                provideOriginContentProvider,
                provideDestinationContentProvider,
                fixedStationBottomSheetContentProvider,
                optionsBottomSheetContentProvider,
                bookingBottomSheetContentProvider));
    // Bottom sheet view model over the cached bottom sheet delegate; one of the four view models
    // given to the holder.
    this.bottomSheetViewModelProvider =
        DoubleCheck.provider(BottomSheetViewModel_Factory.create(defaultBottomSheetDelegateProvider));
    // The snackbar delegate receives the same cached queue the five posting delegates hold.
    this.defaultSnackbarDelegateProvider =
        DoubleCheck.provider(DefaultSnackbarDelegate_Factory.create(provideSnackbarEventQueueProvider));
    // Likewise the navigate delegate receives the shared navigation queue.
    this.defaultNavigateDelegateProvider =
        DoubleCheck.provider(DefaultNavigateDelegate_Factory.create(provideNavigationEventQueueProvider));
    // Unscoped, built from the same three payment providers as the setup loading action.
    this.defaultShouldShowPaymentMethodReminderActionProvider =
        DefaultShouldShowPaymentMethodReminderAction_Factory.create(
            getPaymentMethodTypesActionProvider,
            getPaymentMethodsActionProvider,
            findPreferredPaymentMethodActionProvider);
    // Payment method reminder delegate shares the knot, the navigation and dialog queues and the
    // disposables with the other delegates.
    this.defaultPaymentMethodReminderDelegateProvider =
        DoubleCheck.provider(
            DefaultPaymentMethodReminderDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultShouldShowPaymentMethodReminderActionProvider,
                provideNavigationEventQueueProvider,
                provideDialogEventsProvider,
                provideDisposablesProvider));
    // Dialog delegate built only from the shared dialog queue.
    this.defaultDialogDelegateProvider =
        DoubleCheck.provider(DefaultDialogDelegate_Factory.create(provideDialogEventsProvider));
    // defaultBackButtonDelegateProvider fills two parameter slots, so both receive the one cached
    // back button delegate. The view model also collects the snackbar, navigate, time selection,
    // location selection, both reminder and dialog delegates.
    this.mainViewModelProvider =
        DoubleCheck.provider(
            MainViewModel_Factory.create(
                (Provider) defaultSnackbarDelegateProvider,
                (Provider) defaultNavigateDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultTimeSelectionDelegateProvider,
                (Provider) defaultLocationSelectionDelegateProvider,
                (Provider) defaultPaymentMethodReminderDelegateProvider,
                (Provider) defaultTicketReminderDelegateProvider,
                (Provider) defaultDialogDelegateProvider));
    // The marker delegate shares the knot and the cached area check with the location selection
    // and verification delegates.
    this.defaultMarkerDelegateProvider =
        DoubleCheck.provider(DefaultMarkerDelegate_Factory.create(provideKnotProvider, provideProvider));
    // Service area creator comes from the base component on each get(); only the service area
    // delegate takes it.
    this.serviceAreaCreatorProvider = new ServiceAreaCreatorProvider(baseComponentParam);
    this.defaultServiceAreaDelegateProvider =
        DoubleCheck.provider(
            DefaultServiceAreaDelegate_Factory.create(
                provideKnotProvider, serviceAreaCreatorProvider));
    // MapViewModel joins the map, marker, service area and user location delegates, all cached.
    this.mapViewModelProvider =
        DoubleCheck.provider(
            MapViewModel_Factory.create(
                (Provider) defaultMapDelegateProvider,
                (Provider) defaultMarkerDelegateProvider,
                (Provider) defaultServiceAreaDelegateProvider,
                (Provider) defaultUserLocationDelegateProvider));
    // The drawer and marketing components are used only for the menu icon delegate.
    this.drawerRepoProvider = new DrawerRepoProvider(drawerComponentParam);
    this.streamMarketingMessagesActionProvider =
        new StreamMarketingMessagesActionProvider(marketingComponentParam);
    this.defaultMenuIconDelegateProvider =
        DoubleCheck.provider(
            DefaultMenuIconDelegate_Factory.create(
                drawerRepoProvider, streamMarketingMessagesActionProvider));
    // Ride state tracking delegate needs only the knot; only ButtonsViewModel takes it.
    this.defaultRideStateTrackingDelegateProvider =
        DoubleCheck.provider(DefaultRideStateTrackingDelegate_Factory.create(provideKnotProvider));
    // As in MainViewModel, the back button delegate provider fills two parameter slots with the
    // same cached instance.
    this.buttonsViewModelProvider =
        DoubleCheck.provider(
            ButtonsViewModel_Factory.create(
                (Provider) defaultMenuIconDelegateProvider,
                (Provider) defaultMyLocationButtonDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultRideStateTrackingDelegateProvider));
    // Assigned last because it depends on the knot, the disposables, the PrimeRegistrar set and
    // all four view models. DoubleCheck makes it the one holder this component returns.
    this.rideCreationViewModelHolderProvider =
        DoubleCheck.provider(
            RideCreationViewModelHolder_Factory.create(
                provideKnotProvider,
                provideDisposablesProvider,
                setOfPrimeRegistrarOfStateProvider,
                bottomSheetViewModelProvider,
                mainViewModelProvider,
                mapViewModelProvider,
                buttonsViewModelProvider));
  }

  @Override
  public RideCreationViewModelHolder viewModelHolder() {
    // The first call builds the holder and every cached object it needs; later calls return that
    // same holder. A null from an upstream component method reached while building the graph
    // raises a NullPointerException from the nested providers during this call.
    return rideCreationViewModelHolderProvider.get();
  }

  /**
   * Collects modules and components before construction. Setters reject null at once, and calling
   * a setter again replaces the earlier value.
   */
  public static final class Builder {
    /**
     * No default exists for the knot module; build() fails if it was never set.
     */
    private KnotModule knotModule;

    /**
     * Optional: build() creates a default GeocoderModule when none was set.
     */
    private GeocoderModule geocoderModule;

    private LanguageModule languageModule;

    private AreaContainsPointActionModule areaContainsPointActionModule;

    private LocationSelectionBottomSheetContentModule locationSelectionBottomSheetContentModule;

    /**
     * This and the six component fields below have no defaults and are all required by build().
     */
    private ProductPickerComponent productPickerComponent;

    private BaseComponent baseComponent;

    private DrawerComponent drawerComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private ProductComponent productComponent;

    private MarketingComponent marketingComponent;

    private LocationComponent locationComponent;

    /**
     * Private; obtain a builder through DaggerRideCreationComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so an optional module cannot be
     * reset to null to ask for the default.
     */
    public Builder knotModule(KnotModule knotModule) {
      this.knotModule = Preconditions.checkNotNull(knotModule);
      return this;
    }

    public Builder geocoderModule(GeocoderModule geocoderModule) {
      this.geocoderModule = Preconditions.checkNotNull(geocoderModule);
      return this;
    }

    public Builder languageModule(LanguageModule languageModule) {
      this.languageModule = Preconditions.checkNotNull(languageModule);
      return this;
    }

    public Builder areaContainsPointActionModule(
        AreaContainsPointActionModule areaContainsPointActionModule) {
      this.areaContainsPointActionModule = Preconditions.checkNotNull(areaContainsPointActionModule);
      return this;
    }

    public Builder locationSelectionBottomSheetContentModule(
        LocationSelectionBottomSheetContentModule locationSelectionBottomSheetContentModule) {
      this.locationSelectionBottomSheetContentModule = Preconditions.checkNotNull(locationSelectionBottomSheetContentModule);
      return this;
    }

    public Builder productPickerComponent(ProductPickerComponent productPickerComponent) {
      this.productPickerComponent = Preconditions.checkNotNull(productPickerComponent);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder drawerComponent(DrawerComponent drawerComponent) {
      this.drawerComponent = Preconditions.checkNotNull(drawerComponent);
      return this;
    }

    public Builder paymentActionsComponent(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    public Builder productComponent(ProductComponent productComponent) {
      this.productComponent = Preconditions.checkNotNull(productComponent);
      return this;
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    public Builder locationComponent(LocationComponent locationComponent) {
      this.locationComponent = Preconditions.checkNotNull(locationComponent);
      return this;
    }

    /**
     * The knot module is checked first, then missing optional modules are filled with no-argument
     * instances, then each component is checked; the first missing requirement throws an
     * IllegalStateException naming its class. Defaults are written into this builder, so a second
     * build() reuses those module objects, while each call still creates a new component with its
     * own caches.
     */
    public RideCreationComponent build() {
      Preconditions.checkBuilderRequirement(knotModule, KnotModule.class);
      if (geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      if (languageModule == null) {
        this.languageModule = new LanguageModule();
      }
      if (areaContainsPointActionModule == null) {
        this.areaContainsPointActionModule = new AreaContainsPointActionModule();
      }
      if (locationSelectionBottomSheetContentModule == null) {
        this.locationSelectionBottomSheetContentModule = new LocationSelectionBottomSheetContentModule();
      }
      Preconditions.checkBuilderRequirement(productPickerComponent, ProductPickerComponent.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(drawerComponent, DrawerComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      Preconditions.checkBuilderRequirement(productComponent, ProductComponent.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      Preconditions.checkBuilderRequirement(locationComponent, LocationComponent.class);
      return new DaggerRideCreationComponent(knotModule, geocoderModule, languageModule, areaContainsPointActionModule, locationSelectionBottomSheetContentModule, productPickerComponent, baseComponent, drawerComponent, paymentActionsComponent, productComponent, marketingComponent, locationComponent);
    }
  }

  /**
   * Forwards every get() to the base component without caching; checkNotNullFromComponent turns a
   * null from the component into a NullPointerException.
   */
  private static final class IokiServiceProvider implements Provider<IokiService> {
    private final BaseComponent baseComponent;

    IokiServiceProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public IokiService get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.iokiService());
    }
  }

  /**
   * Same forwarding pattern; every nested provider below holds one upstream component reference
   * and asks it on each get().
   */
  private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final BaseComponent baseComponent;

    SharedPreferencesProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences());
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final BaseComponent baseComponent;

    ContextProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.context());
    }
  }

  private static final class TimeFormatterProvider implements Provider<TimeFormatter> {
    private final BaseComponent baseComponent;

    TimeFormatterProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter());
    }
  }

  /**
   * Reads from the location component, unlike most providers here, which read from the base
   * component.
   */
  private static final class GetUserLocationActionProvider implements Provider<GetUserLocationAction> {
    private final LocationComponent locationComponent;

    GetUserLocationActionProvider(LocationComponent locationComponent) {
      this.locationComponent = locationComponent;
    }

    @Override
    public GetUserLocationAction get() {
      return Preconditions.checkNotNullFromComponent(locationComponent.getUserLocationAction());
    }
  }

  private static final class AddressFormatterProvider implements Provider<AddressFormatter> {
    private final BaseComponent baseComponent;

    AddressFormatterProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public AddressFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.addressFormatter());
    }
  }

  private static final class IoSchedulerProvider implements Provider<Scheduler> {
    private final BaseComponent baseComponent;

    IoSchedulerProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.ioScheduler());
    }
  }

  private static final class ComputationSchedulerProvider implements Provider<Scheduler> {
    private final BaseComponent baseComponent;

    ComputationSchedulerProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.computationScheduler());
    }
  }

  private static final class BootstrapRepositoryProvider implements Provider<BootstrapRepository> {
    private final BaseComponent baseComponent;

    BootstrapRepositoryProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public BootstrapRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository());
    }
  }

  /**
   * Both the get and save selected product actions come from the product picker component, while
   * the full product list comes from ProductComponent.
   */
  private static final class GetSelectedProductActionProvider implements Provider<GetSelectedProductAction> {
    private final ProductPickerComponent productPickerComponent;

    GetSelectedProductActionProvider(ProductPickerComponent productPickerComponent) {
      this.productPickerComponent = productPickerComponent;
    }

    @Override
    public GetSelectedProductAction get() {
      return Preconditions.checkNotNullFromComponent(productPickerComponent.getSelectedProductAction());
    }
  }

  private static final class SaveSelectedProductActionProvider implements Provider<SaveSelectedProductAction> {
    private final ProductPickerComponent productPickerComponent;

    SaveSelectedProductActionProvider(ProductPickerComponent productPickerComponent) {
      this.productPickerComponent = productPickerComponent;
    }

    @Override
    public SaveSelectedProductAction get() {
      return Preconditions.checkNotNullFromComponent(productPickerComponent.saveSelectedProductAction());
    }
  }

  private static final class GetAllProductsActionProvider implements Provider<GetAllProductsAction> {
    private final ProductComponent productComponent;

    GetAllProductsActionProvider(ProductComponent productComponent) {
      this.productComponent = productComponent;
    }

    @Override
    public GetAllProductsAction get() {
      return Preconditions.checkNotNullFromComponent(productComponent.getAllProductsAction());
    }
  }

  private static final class TimeProviderProvider implements Provider<TimeProvider> {
    private final BaseComponent baseComponent;

    TimeProviderProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeProvider get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeProvider());
    }
  }

  private static final class NotificationSenderProvider implements Provider<NotificationSender> {
    private final BaseComponent baseComponent;

    NotificationSenderProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public NotificationSender get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.notificationSender());
    }
  }

  /**
   * Named after the check method it calls, but typed and returning GetLocationPermissionAction.
   */
  private static final class CheckLocationPermissionActionProvider implements Provider<GetLocationPermissionAction> {
    private final LocationComponent locationComponent;

    CheckLocationPermissionActionProvider(LocationComponent locationComponent) {
      this.locationComponent = locationComponent;
    }

    @Override
    public GetLocationPermissionAction get() {
      return Preconditions.checkNotNullFromComponent(locationComponent.checkLocationPermissionAction());
    }
  }

  private static final class RequestLocationPermissionActionProvider implements Provider<RequestLocationPermissionAction> {
    private final LocationComponent locationComponent;

    RequestLocationPermissionActionProvider(LocationComponent locationComponent) {
      this.locationComponent = locationComponent;
    }

    @Override
    public RequestLocationPermissionAction get() {
      return Preconditions.checkNotNullFromComponent(locationComponent.requestLocationPermissionAction());
    }
  }

  private static final class RideObserverProvider implements Provider<RideObserver> {
    private final BaseComponent baseComponent;

    RideObserverProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public RideObserver get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.rideObserver());
    }
  }

  /**
   * The purchase action and the six other payment providers below all read from the payment
   * actions component.
   */
  private static final class PurchaseBookingActionProvider implements Provider<PurchaseBookingAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PurchaseBookingActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public PurchaseBookingAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.purchaseBookingAction());
    }
  }

  private static final class GetPaymentMethodTypesActionProvider implements Provider<GetPaymentMethodTypesAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    GetPaymentMethodTypesActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public GetPaymentMethodTypesAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodTypesAction());
    }
  }

  private static final class GetPaymentMethodsActionProvider implements Provider<GetPaymentMethodsAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    GetPaymentMethodsActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public GetPaymentMethodsAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodsAction());
    }
  }

  private static final class FindPreferredPaymentMethodActionProvider implements Provider<FindPreferredPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    FindPreferredPaymentMethodActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FindPreferredPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.findPreferredPaymentMethodAction());
    }
  }

  private static final class SavePreferredPaymentMethodActionProvider implements Provider<SavePreferredPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    SavePreferredPaymentMethodActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public SavePreferredPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.savePreferredPaymentMethodAction());
    }
  }

  private static final class FormatPaymentMethodActionProvider implements Provider<FormatPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    FormatPaymentMethodActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FormatPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatPaymentMethodAction());
    }
  }

  private static final class FormatMoneyActionProvider implements Provider<FormatMoneyAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    FormatMoneyActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FormatMoneyAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction());
    }
  }

  private static final class UserProfileRepositoryProvider implements Provider<UserProfileRepository> {
    private final BaseComponent baseComponent;

    UserProfileRepositoryProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public UserProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository());
    }
  }

  private static final class TimeRangeFormatterProvider implements Provider<TimeRangeFormatter> {
    private final BaseComponent baseComponent;

    TimeRangeFormatterProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeRangeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeRangeFormatter());
    }
  }

  private static final class ResourcesProvider implements Provider<Resources> {
    private final BaseComponent baseComponent;

    ResourcesProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.resources());
    }
  }

  /**
   * Upstream method is drawerRepo(); the repository goes only to the menu icon delegate.
   */
  private static final class DrawerRepoProvider implements Provider<DrawerRepository> {
    private final DrawerComponent drawerComponent;

    DrawerRepoProvider(DrawerComponent drawerComponent) {
      this.drawerComponent = drawerComponent;
    }

    @Override
    public DrawerRepository get() {
      return Preconditions.checkNotNullFromComponent(drawerComponent.drawerRepo());
    }
  }

  /**
   * The marketing message stream is requested again on each get(); only the menu icon delegate
   * takes it.
   */
  private static final class StreamMarketingMessagesActionProvider implements Provider<StreamMarketingMessagesAction> {
    private final MarketingComponent marketingComponent;

    StreamMarketingMessagesActionProvider(MarketingComponent marketingComponent) {
      this.marketingComponent = marketingComponent;
    }

    @Override
    public StreamMarketingMessagesAction get() {
      return Preconditions.checkNotNullFromComponent(marketingComponent.streamMarketingMessagesAction());
    }
  }

  /**
   * Forwards to the base component's serviceAreaCreator() on every get().
   */
  private static final class ServiceAreaCreatorProvider implements Provider<ServiceAreaCreator> {
    private final BaseComponent baseComponent;

    ServiceAreaCreatorProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ServiceAreaCreator get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.serviceAreaCreator());
    }
  }
}
