/*
 * Picks the first screen at start-up by checking, in order, sign-in, the session, onboarding,
 * location permission, product selection, the marketing and failed-payment primers, a missing
 * e-mail and a current ride. The first check that calls for a screen returns it at once, so later
 * checks and their server calls do not run.
 */
package com.dormeria.ui.navigation.actions

import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.feature.user.missing.email.UserHasMissingEmailAction
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.location.actions.GetLocationPermissionAction
import com.dormeria.lib.location.actions.ShouldSuppressLocationPermissionRationaleAction
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.lib.tracking.TrackingConfiguration
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.ride.CurrentRideRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

/**
 * Asks one question after the other; the first that calls for a screen decides. A signed-in user
 * with nothing left to do gets the current ride, else ride creation.
 */
@Suppress("UNUSED_PARAMETER")
class DefaultDetectWorkflowAction @Inject constructor(
    private val userAuthRepository: UserAuthRepository,
    bootstrapRepository: BootstrapRepository,
    private val startSessionAction: StartSessionAction,
    userProfileRepository: UserProfileRepository,
    private val currentRideRepository: CurrentRideRepository,
    private val shouldSuppressLocationPermissionRationaleAction: ShouldSuppressLocationPermissionRationaleAction,
    private val getLocationPermissionAction: GetLocationPermissionAction,
    trackingConfiguration: TrackingConfiguration,
    private val didShowOnboarding: PersistedValue<Boolean>,
    private val shouldShowProductPickerPrimerAction: ShouldShowProductPickerPrimerAction,
    private val shouldShowMarketingPrimerAction: ShouldShowMarketingPrimerAction,
    private val shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPrimingAction,
    private val userHasMissingEmailAction: UserHasMissingEmailAction,
) : DetectWorkflowAction {

    override suspend fun invoke(): Destination {
        // Sign-in is a service of its own; the onboarding is where a signed-out user starts.
        if (!userAuthRepository.isLoggedIn()) return Destination.Onboarding

        // Awaited before every later check; if it fails, the error leaves invoke, and
        // NavigationViewModel logs it.
        startSessionAction().await()

        // A signed-in user is still sent to onboarding until it is recorded as shown.
        if (!didShowOnboarding.get()) return Destination.Onboarding

        // The rationale is shown only when permission is missing and not suppressed; for example,
        // a denied permission with suppression on moves on to the product check.
        if (!getLocationPermissionAction().value && !shouldSuppressLocationPermissionRationaleAction()) {
            return Destination.PermissionRationale
        }

        // Either stops at the product picker primer or yields the product id that ride creation
        // uses below.
        val productId = when (val result = shouldShowProductPickerPrimerAction()) {
            ShouldShowProductPickerPrimerAction.Result.ShowPrimer -> return Destination.ProductPickerPrimer
            is ShouldShowProductPickerPrimerAction.Result.ProductSelected -> result.productId
        }

        // The marketing action marks itself shown when it returns true, so the next detection
        // moves past this step.
        if (shouldShowMarketingPrimerAction()) return Destination.MarketingPrimer

        if (shouldShowFailedPaymentsPrimingAction()) return Destination.Generic.FailedPaymentPrimer

        if (userHasMissingEmailAction()) return Destination.MissingEmail

        // An empty Optional gives a null value and falls through to ride creation; a present ride
        // leads to its status screen by id.
        currentRideRepository.getCurrentRide().await().value?.let { return Destination.RideStatus(it.id) }

        // Ride creation starts empty apart from the product chosen above.
        return Destination.RideCreation(
            StartData(origin = null, destination = null, bookingTime = null, rideId = null, productId = productId)
        )
    }
}
