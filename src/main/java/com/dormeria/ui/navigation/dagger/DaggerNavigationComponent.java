/*
 * Wires the navigation screen's view-model factory from eight parent components, three modules and
 * three provider objects. A caller gets a Builder, supplies the required components and calls
 * build(). navigationViewModelFactory() then assembles three inputs: a workflow-detection action,
 * a master deep-link parser over three parsers, and the marketing component's message-center
 * stream. Nothing is cached, so each factory request rebuilds the whole chain of actions and
 * parsers and asks every parent component for its dependencies again. Each value taken from a
 * parent component goes through a null check that throws if the component returns null.
 */
package com.dormeria.ui.navigation.dagger;

import com.dormeria.BaseComponent;
import com.dormeria.feature.failedpayment.primer.action.DefaultShouldShowFailedPaymentsPrimingAction;
import com.dormeria.feature.user.missing.email.DefaultUserHasMissingEmailAction;
import com.dormeria.lib.environment.EnvironmentComponent;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.location.LocationComponent;
import com.dormeria.lib.navigator.deeplink.DeepLinkParser;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductModule;
import com.dormeria.lib.product.ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction;
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerModule;
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory;
import com.dormeria.lib.session.SessionActionsComponent;
import com.dormeria.lib.tracking.TrackingComponent;
import com.dormeria.marketing.MarketingComponent;
import com.dormeria.marketing.primer.MarketingPrimerComponent;
import com.dormeria.ui.navigation.NavigationViewModel;
import com.dormeria.ui.navigation.NavigationViewModel_Factory_Provider_ProvideFactoryFactory;
import com.dormeria.ui.navigation.actions.DefaultDetectWorkflowAction;
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser;
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory;
import com.dormeria.ui.navigation.deeplink.MasterDeepLinkParser;
import com.dormeria.ui.navigation.deeplink.RideCreationDeepLinkParser;
import com.dormeria.ui.navigation.deeplink.RideCreationDeepLinkParser_Provider_ProvideFactory;
import com.dormeria.ui.navigation.firebase.FirebaseRideDeepLinkParser;
import com.dormeria.ui.screens.onboarding.OnboardingComponent;
import com.dormeria.utils.rx.SharedPreferenceListener;

import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Set;

public final class DaggerNavigationComponent implements NavigationComponent {
  /**
   * Source of the repositories, shared preferences and resources used below. It is queried again
   * on every factory request rather than once at construction.
   */
  private final BaseComponent baseComponent;

  private final SessionActionsComponent sessionActionsComponent;

  private final EnvironmentComponent environmentComponent;

  private final MarketingComponent marketingComponent;

  /**
   * The three module instances are passed as the first argument to the static provide methods
   * below. The Builder creates a default instance when none is set, so they are never null here.
   */
  private final ProductPickerPrimerModule productPickerPrimerModule;

  private final ProductModule productModule;

  private final ProductPickerModule productPickerModule;

  private final LocationComponent locationComponent;

  private final TrackingComponent trackingComponent;

  private final OnboardingComponent onboardingComponent;

  private final MarketingPrimerComponent marketingPrimerComponent;

  /**
   * The three provider objects are handed to their static factory methods. Like the modules, the
   * Builder defaults them when unset.
   */
  private final RideCreationDeepLinkParser.Provider deepLinkParserProvider;

  private final RideCreationAppLinkParser.Provider appLinkParserProvider;

  private final NavigationViewModel.Factory.Provider navigationViewModelProvider;

  private final DaggerNavigationComponent navigationComponent = this;

  /**
   * Only Builder.build() calls this, after every field has been either defaulted or checked as
   * set. The constructor itself stores the references without checking them.
   */
  private DaggerNavigationComponent(
      RideCreationDeepLinkParser.Provider deepLinkParserProviderParam,
      RideCreationAppLinkParser.Provider appLinkParserProviderParam,
      NavigationViewModel.Factory.Provider navigationViewModelProviderParam,
      ProductPickerPrimerModule productPickerPrimerModuleParam,
      ProductPickerModule productPickerModuleParam,
      ProductModule productModuleParam,
      BaseComponent baseComponentParam,
      TrackingComponent trackingComponentParam,
      OnboardingComponent onboardingComponentParam,
      SessionActionsComponent sessionActionsComponentParam,
      EnvironmentComponent environmentComponentParam,
      MarketingComponent marketingComponentParam,
      MarketingPrimerComponent marketingPrimerComponentParam,
      LocationComponent locationComponentParam) {
    this.baseComponent = baseComponentParam;
    this.sessionActionsComponent = sessionActionsComponentParam;
    this.environmentComponent = environmentComponentParam;
    this.marketingComponent = marketingComponentParam;
    this.productPickerPrimerModule = productPickerPrimerModuleParam;
    this.productModule = productModuleParam;
    this.productPickerModule = productPickerModuleParam;
    this.locationComponent = locationComponentParam;
    this.trackingComponent = trackingComponentParam;
    this.onboardingComponent = onboardingComponentParam;
    this.marketingPrimerComponent = marketingPrimerComponentParam;
    this.deepLinkParserProvider = deepLinkParserProviderParam;
    this.appLinkParserProvider = appLinkParserProviderParam;
    this.navigationViewModelProvider = navigationViewModelProviderParam;

  }

  /**
   * Starting point for callers; see Builder.build() for which setters are mandatory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new action on each call. The bootstrap repository is fetched from baseComponent each
   * time and rejected if null.
   */
  private GetAllProductsAction getAllProductsAction() {
    return ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory.provideGetAllProductsAction$lib_product_release(productModule, Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  /**
   * Listens to the selected product id in the shared preferences that baseComponent returns at
   * call time.
   */
  private SharedPreferenceListener<String> selectedProductIdSharedPreferenceListenerOfString(
      ) {
    return ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory.provideSelectedProductIdListener$lib_product_picker_release(productPickerModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  /**
   * A fresh persisted value for the selected product id on each call. It is a separate object from
   * the listener above, though both are built from baseComponent.sharedPreferences().
   */
  private PersistedValue<String> selectedProductIdPersistedValueOfString() {
    return ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory.provideSelectedProductPersistedValue$lib_product_picker_release(productPickerModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  /**
   * Each call wraps a newly created persisted value, so two save actions from two factory requests
   * do not share one object.
   */
  private SaveSelectedProductAction saveSelectedProductAction() {
    return ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory.provideSaveSelectedProductAction$lib_product_picker_release(productPickerModule, selectedProductIdPersistedValueOfString());
  }

  /**
   * Combines the product list, the selected-id listener and the save action into the primer check.
   * Each of the three is built fresh, and getAllProductsAction() fetches the bootstrap repository
   * once more.
   */
  private ShouldShowProductPickerPrimerAction shouldShowProductPickerPrimerAction() {
    return ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory.provideShouldShowProductPrimerAction$lib_product_picker_release(productPickerPrimerModule, getAllProductsAction(), selectedProductIdSharedPreferenceListenerOfString(), saveSelectedProductAction());
  }

  /**
   * Depends only on the bootstrap repository, fetched and null-checked per call.
   */
  private DefaultShouldShowFailedPaymentsPrimingAction defaultShouldShowFailedPaymentsPrimingAction(
      ) {
    return new DefaultShouldShowFailedPaymentsPrimingAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  /**
   * Needs both the bootstrap and user profile repositories, each null-checked.
   */
  private DefaultUserHasMissingEmailAction defaultUserHasMissingEmailAction() {
    return new DefaultUserHasMissingEmailAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()));
  }

  /**
   * Takes thirteen arguments, evaluated left to right, so a null from an earlier component throws
   * before later ones are queried. In one call, bootstrapRepository() is read four times: here,
   * inside getAllProductsAction(), and in the failed-payments and missing-email actions.
   * userProfileRepository() is read twice.
   */
  private DefaultDetectWorkflowAction defaultDetectWorkflowAction() {
    return new DefaultDetectWorkflowAction(Preconditions.checkNotNullFromComponent(baseComponent.userAuthRepository()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(sessionActionsComponent.startSessionAction()), Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()), Preconditions.checkNotNullFromComponent(baseComponent.currentRideRepository()), Preconditions.checkNotNullFromComponent(locationComponent.shouldSuppressLocationPermissionRationaleAction()), Preconditions.checkNotNullFromComponent(locationComponent.checkLocationPermissionAction()), Preconditions.checkNotNullFromComponent(trackingComponent.trackingConfiguration()), Preconditions.checkNotNullFromComponent(onboardingComponent.onboardingPersistedValue()), shouldShowProductPickerPrimerAction(), Preconditions.checkNotNullFromComponent(marketingPrimerComponent.shouldShowMarketingPrimerAction()), defaultShouldShowFailedPaymentsPrimingAction(), defaultUserHasMissingEmailAction());
  }

  /**
   * Builds the ride-creation deep-link parser from the deep-link provider and the app resources.
   */
  private DeepLinkParser provide() {
    return RideCreationDeepLinkParser_Provider_ProvideFactory.provide(deepLinkParserProvider, Preconditions.checkNotNullFromComponent(baseComponent.resources()));
  }

  /**
   * Builds the app-link parser for whatever environment environmentComponent reports at call time.
   */
  private DeepLinkParser provideRideCreationAppLinkParser() {
    return RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory.provideRideCreationAppLinkParser(appLinkParserProvider, Preconditions.checkNotNullFromComponent(environmentComponent.currentEnvironment()));
  }

  /**
   * Collects exactly three parsers; the builder is sized for those three contributions. Because
   * the result is a Set, callers must not rely on iteration order, and parsers that compare equal
   * would collapse into one entry. The Firebase parser takes no dependencies and is constructed
   * directly.
   */
  private Set<DeepLinkParser> setOfDeepLinkParser() {
    return SetBuilder.<DeepLinkParser>newSetBuilder(3).add(provide()).add(provideRideCreationAppLinkParser()).add(new FirebaseRideDeepLinkParser()).build();
  }

  /**
   * The master parser receives the whole set, built anew for each factory request.
   */
  private MasterDeepLinkParser masterDeepLinkParser() {
    return new MasterDeepLinkParser(setOfDeepLinkParser());
  }

  /**
   * The only public entry point besides builder(). Every call returns a factory backed by a
   * freshly built workflow action and parser set, plus the message-center stream obtained from
   * marketingComponent at that moment.
   */
  @Override
  public NavigationViewModel.Factory navigationViewModelFactory() {
    return NavigationViewModel_Factory_Provider_ProvideFactoryFactory.provideFactory(navigationViewModelProvider, defaultDetectWorkflowAction(), masterDeepLinkParser(), Preconditions.checkNotNullFromComponent(marketingComponent.messageCenterStream()));
  }

  /**
   * Collects the inputs for the component; the setters can be called in any order and return the
   * builder for chaining.
   */
  public static final class Builder {
    private RideCreationDeepLinkParser.Provider deepLinkParserProvider;

    private RideCreationAppLinkParser.Provider appLinkParserProvider;

    private NavigationViewModel.Factory.Provider navigationViewModelProvider;

    private ProductPickerPrimerModule productPickerPrimerModule;

    private ProductPickerModule productPickerModule;

    private ProductModule productModule;

    private BaseComponent baseComponent;

    private SessionActionsComponent sessionActionsComponent;

    private EnvironmentComponent environmentComponent;

    private MarketingComponent marketingComponent;

    private MarketingPrimerComponent marketingPrimerComponent;

    private LocationComponent locationComponent;

    private TrackingComponent trackingComponent;

    private OnboardingComponent onboardingComponent;

    private Builder() {
    }

    /**
     * The three provider(...) overloads are told apart only by the static type of the argument.
     * Each one rejects null immediately with a NullPointerException.
     */
    public Builder provider(RideCreationDeepLinkParser.Provider provider) {
      this.deepLinkParserProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    public Builder provider(RideCreationAppLinkParser.Provider provider) {
      this.appLinkParserProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    public Builder provider(NavigationViewModel.Factory.Provider provider) {
      this.navigationViewModelProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    /**
     * Optional; build() supplies a default module when this is never called.
     */
    public Builder productPickerPrimerModule(ProductPickerPrimerModule productPickerPrimerModule) {
      this.productPickerPrimerModule = Preconditions.checkNotNull(productPickerPrimerModule);
      return this;
    }

    public Builder productPickerModule(ProductPickerModule productPickerModule) {
      this.productPickerModule = Preconditions.checkNotNull(productPickerModule);
      return this;
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    /**
     * Required, like the other seven component setters below; leaving any of them unset makes
     * build() throw.
     */
    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder trackingComponent(TrackingComponent trackingComponent) {
      this.trackingComponent = Preconditions.checkNotNull(trackingComponent);
      return this;
    }

    public Builder onboardingComponent(OnboardingComponent onboardingComponent) {
      this.onboardingComponent = Preconditions.checkNotNull(onboardingComponent);
      return this;
    }

    public Builder sessionActionsComponent(SessionActionsComponent sessionActionsComponent) {
      this.sessionActionsComponent = Preconditions.checkNotNull(sessionActionsComponent);
      return this;
    }

    public Builder environmentComponent(EnvironmentComponent environmentComponent) {
      this.environmentComponent = Preconditions.checkNotNull(environmentComponent);
      return this;
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    public Builder marketingPrimerComponent(MarketingPrimerComponent marketingPrimerComponent) {
      this.marketingPrimerComponent = Preconditions.checkNotNull(marketingPrimerComponent);
      return this;
    }

    public Builder locationComponent(LocationComponent locationComponent) {
      this.locationComponent = Preconditions.checkNotNull(locationComponent);
      return this;
    }

    /**
     * Fills in defaults first, then checks requirements, so only the eight components can cause a
     * failure. The defaults are written back into the builder's fields. A second build() on the
     * same builder therefore reuses the same provider and module instances.
     */
    public NavigationComponent build() {
      if (deepLinkParserProvider == null) {
        this.deepLinkParserProvider = new RideCreationDeepLinkParser.Provider();
      }
      if (appLinkParserProvider == null) {
        this.appLinkParserProvider = new RideCreationAppLinkParser.Provider();
      }
      if (navigationViewModelProvider == null) {
        this.navigationViewModelProvider = new NavigationViewModel.Factory.Provider();
      }
      // Each module defaults to a no-argument instance when the caller did not supply one.
      if (productPickerPrimerModule == null) {
        this.productPickerPrimerModule = new ProductPickerPrimerModule();
      }
      if (productPickerModule == null) {
        this.productPickerModule = new ProductPickerModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // Each check throws an IllegalStateException naming the missing component class. The checks
      // run in this order, so only the first missing component is reported.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(trackingComponent, TrackingComponent.class);
      Preconditions.checkBuilderRequirement(onboardingComponent, OnboardingComponent.class);
      Preconditions.checkBuilderRequirement(sessionActionsComponent, SessionActionsComponent.class);
      Preconditions.checkBuilderRequirement(environmentComponent, EnvironmentComponent.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      Preconditions.checkBuilderRequirement(marketingPrimerComponent, MarketingPrimerComponent.class);
      Preconditions.checkBuilderRequirement(locationComponent, LocationComponent.class);
      // The argument order here must match the constructor's parameter order, which differs from
      // the field order. Several parameters share a type (the four product and provider pairs are
      // distinct types, but the components are not interchangeable), so swapping two would wire
      // the wrong dependency.
      return new DaggerNavigationComponent(deepLinkParserProvider, appLinkParserProvider, navigationViewModelProvider, productPickerPrimerModule, productPickerModule, productModule, baseComponent, trackingComponent, onboardingComponent, sessionActionsComponent, environmentComponent, marketingComponent, marketingPrimerComponent, locationComponent);
    }
  }
}
