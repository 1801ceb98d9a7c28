/*
 * Creates DefaultDetectWorkflowAction objects from thirteen dependencies held as providers. The
 * constructor and create only store the providers, and no dependency is resolved until get() is
 * called. get() pulls one value from each provider and forwards them by position to newInstance,
 * which calls the action's constructor. Because each get() queries every provider again, whether
 * two actions share repositories depends on how those providers are scoped. newInstance can also
 * be called directly with ready dependencies, skipping the providers.
 */
package com.dormeria.ui.navigation.actions;

import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction;
import com.dormeria.feature.user.missing.email.UserHasMissingEmailAction;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.location.actions.GetLocationPermissionAction;
import com.dormeria.lib.location.actions.ShouldSuppressLocationPermissionRationaleAction;
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction;
import com.dormeria.lib.session.StartSessionAction;
import com.dormeria.lib.tracking.TrackingConfiguration;
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction;
import com.dormeria.plugins.authorization.UserAuthRepository;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.ride.CurrentRideRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Fields hold providers rather than resolved values, so building the factory does not force any
 * repository or action to be created; resolution waits for each get() call.
 */
public final class DefaultDetectWorkflowAction_Factory implements Factory<DefaultDetectWorkflowAction> {
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<StartSessionAction> startSessionActionProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<ShouldSuppressLocationPermissionRationaleAction> shouldSuppressLocationPermissionRationaleActionProvider;

  private final Provider<GetLocationPermissionAction> getLocationPermissionActionProvider;

  private final Provider<TrackingConfiguration> trackingConfigurationProvider;

  /**
   * Provides the persisted holder object itself, not its Boolean content. This factory never reads
   * the stored flag, so any reading of it happens outside this class.
   */
  private final Provider<PersistedValue<Boolean>> didShowOnboardingProvider;

  private final Provider<ShouldShowProductPickerPrimerAction> shouldShowProductPickerPrimerActionProvider;

  private final Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider;

  private final Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider;

  private final Provider<UserHasMissingEmailAction> userHasMissingEmailActionProvider;

  /**
   * Parameter order fixes the order used by create, get and newInstance. All thirteen types
   * differ, so a misplaced argument fails to compile instead of silently swapping two
   * dependencies.
   */
  public DefaultDetectWorkflowAction_Factory(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<StartSessionAction> startSessionActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<ShouldSuppressLocationPermissionRationaleAction> shouldSuppressLocationPermissionRationaleActionProvider,
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<TrackingConfiguration> trackingConfigurationProvider,
      Provider<PersistedValue<Boolean>> didShowOnboardingProvider,
      Provider<ShouldShowProductPickerPrimerAction> shouldShowProductPickerPrimerActionProvider,
      Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider,
      Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider,
      Provider<UserHasMissingEmailAction> userHasMissingEmailActionProvider) {
    // Assignment only. No provider is invoked here, so a provider that would fail raises no error
    // until get().
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.startSessionActionProvider = startSessionActionProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.shouldSuppressLocationPermissionRationaleActionProvider = shouldSuppressLocationPermissionRationaleActionProvider;
    this.getLocationPermissionActionProvider = getLocationPermissionActionProvider;
    this.trackingConfigurationProvider = trackingConfigurationProvider;
    this.didShowOnboardingProvider = didShowOnboardingProvider;
    this.shouldShowProductPickerPrimerActionProvider = shouldShowProductPickerPrimerActionProvider;
    this.shouldShowMarketingPrimerActionProvider = shouldShowMarketingPrimerActionProvider;
    this.shouldShowFailedPaymentsPrimingActionProvider = shouldShowFailedPaymentsPrimingActionProvider;
    // After construction the factory holds no other state, so one factory can serve any number of
    // get() calls.
    this.userHasMissingEmailActionProvider = userHasMissingEmailActionProvider;
  }

  @Override
  public DefaultDetectWorkflowAction get() {
    // The thirteen get() calls run in argument order, from userAuthRepositoryProvider through
    // userHasMissingEmailActionProvider. If one throws, the later providers are never queried and
    // no action is built. No null check is applied to the resolved values before construction.
    return newInstance(userAuthRepositoryProvider.get(), bootstrapRepositoryProvider.get(), startSessionActionProvider.get(), userProfileRepositoryProvider.get(), currentRideRepositoryProvider.get(), shouldSuppressLocationPermissionRationaleActionProvider.get(), getLocationPermissionActionProvider.get(), trackingConfigurationProvider.get(), didShowOnboardingProvider.get(), shouldShowProductPickerPrimerActionProvider.get(), shouldShowMarketingPrimerActionProvider.get(), shouldShowFailedPaymentsPrimingActionProvider.get(), userHasMissingEmailActionProvider.get());
  }

  /**
   * Same effect as calling the constructor with identical arguments; it adds no checks or caching.
   */
  public static DefaultDetectWorkflowAction_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<StartSessionAction> startSessionActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<ShouldSuppressLocationPermissionRationaleAction> shouldSuppressLocationPermissionRationaleActionProvider,
      Provider<GetLocationPermissionAction> getLocationPermissionActionProvider,
      Provider<TrackingConfiguration> trackingConfigurationProvider,
      Provider<PersistedValue<Boolean>> didShowOnboardingProvider,
      Provider<ShouldShowProductPickerPrimerAction> shouldShowProductPickerPrimerActionProvider,
      Provider<ShouldShowMarketingPrimerAction> shouldShowMarketingPrimerActionProvider,
      Provider<ShouldShowFailedPaymentsPrimingAction> shouldShowFailedPaymentsPrimingActionProvider,
      Provider<UserHasMissingEmailAction> userHasMissingEmailActionProvider) {
    return new DefaultDetectWorkflowAction_Factory(userAuthRepositoryProvider, bootstrapRepositoryProvider, startSessionActionProvider, userProfileRepositoryProvider, currentRideRepositoryProvider, shouldSuppressLocationPermissionRationaleActionProvider, getLocationPermissionActionProvider, trackingConfigurationProvider, didShowOnboardingProvider, shouldShowProductPickerPrimerActionProvider, shouldShowMarketingPrimerActionProvider, shouldShowFailedPaymentsPrimingActionProvider, userHasMissingEmailActionProvider);
  }

  /**
   * Builds the action directly from already resolved dependencies, with no provider lookups. Each
   * call yields a new DefaultDetectWorkflowAction that shares whatever instances the caller passes
   * in. Unlike the provide methods of the places factories, the result is not passed through a
   * null check, because a constructor call cannot return null.
   */
  public static DefaultDetectWorkflowAction newInstance(UserAuthRepository userAuthRepository,
      BootstrapRepository bootstrapRepository, StartSessionAction startSessionAction,
      UserProfileRepository userProfileRepository, CurrentRideRepository currentRideRepository,
      ShouldSuppressLocationPermissionRationaleAction shouldSuppressLocationPermissionRationaleAction,
      GetLocationPermissionAction getLocationPermissionAction,
      TrackingConfiguration trackingConfiguration, PersistedValue<Boolean> didShowOnboarding,
      ShouldShowProductPickerPrimerAction shouldShowProductPickerPrimerAction,
      ShouldShowMarketingPrimerAction shouldShowMarketingPrimerAction,
      ShouldShowFailedPaymentsPrimingAction shouldShowFailedPaymentsPrimingAction,
      UserHasMissingEmailAction userHasMissingEmailAction) {
    return new DefaultDetectWorkflowAction(userAuthRepository, bootstrapRepository, startSessionAction, userProfileRepository, currentRideRepository, shouldSuppressLocationPermissionRationaleAction, getLocationPermissionAction, trackingConfiguration, didShowOnboarding, shouldShowProductPickerPrimerAction, shouldShowMarketingPrimerAction, shouldShowFailedPaymentsPrimingAction, userHasMissingEmailAction);
  }
}
