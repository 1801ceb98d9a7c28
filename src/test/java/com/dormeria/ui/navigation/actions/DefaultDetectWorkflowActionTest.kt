/*
 * Runs DefaultDetectWorkflowAction against stubs whose answers come from the mutable fields below,
 * and checks which Destination it picks. Every detect() call builds a fresh action that reads the
 * fields at call time, so a test can change a field between calls to walk through cases. The
 * defaults describe a logged-in, onboarded user with location permission, a selected product and
 * nothing pending, which leads to ride creation. The bootstrap and user profile stubs throw, so
 * any path that asked them would fail the test.
 */
package com.dormeria.ui.navigation.actions

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.createMoshi
import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.feature.user.missing.email.UserHasMissingEmailAction
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.location.actions.GetLocationPermissionAction
import com.dormeria.lib.location.actions.ShouldSuppressLocationPermissionRationaleAction
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction.Result
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.lib.tracking.TrackingConfiguration
import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.ride.CurrentRideRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class DefaultDetectWorkflowActionTest {
    private var loggedIn = true
    private var sessionStarted = false
    private var onboarded = true
    private var permitted = true
    private var suppressed = false
    private var primer: Result = Result.ProductSelected("product-city")
    private var marketing = false
    private var failedPayments = false
    private var missingEmail = false
    /**
     * No current ride by default: an empty Optional.
     */
    private var currentRide: Optional<ApiRideResponse> = null.toOptional()

    private fun detect() = runBlocking {
        // The trailing call invokes the action at once inside runBlocking, and detect() returns
        // the Destination it picks.
        DefaultDetectWorkflowAction(
            object : UserAuthRepository {
                override fun isLoggedIn() = loggedIn
            },
            object : BootstrapRepository {
                // error("not asked") throws IllegalStateException, so these cases pass only while
                // the action never reads the bootstrap.
                override fun getBootstrap() = error("not asked")
            },
            object : StartSessionAction {
                // Completable.fromAction sets the flag only when subscribed. The sessionStarted
                // check therefore shows the session Completable was actually run, not just
                // created.
                override fun invoke() = Completable.fromAction { sessionStarted = true }
            },
            object : UserProfileRepository {
                override fun getUserProfile() = error("not asked")
                override fun updateEmail(email: String) = error("not asked")
            },
            object : CurrentRideRepository {
                override fun getCurrentRide() = Single.just(currentRide)
            },
            object : ShouldSuppressLocationPermissionRationaleAction {
                override suspend fun invoke() = suppressed
            },
            object : GetLocationPermissionAction {
                // Returns a new MutableStateFlow holding the current permitted value on every
                // call.
                override fun invoke() = MutableStateFlow(permitted)
            },
            TrackingConfiguration(),
            object : PersistedValue<Boolean> {
                override fun get() = onboarded
                override fun set(value: Boolean) = Unit
            },
            object : ShouldShowProductPickerPrimerAction {
                override suspend fun invoke() = primer
            },
            object : ShouldShowMarketingPrimerAction {
                override suspend fun invoke() = marketing
            },
            object : ShouldShowFailedPaymentsPrimingAction {
                override suspend fun invoke() = failedPayments
            },
            object : UserHasMissingEmailAction {
                override suspend fun invoke() = missingEmail
            },
        )()
    }

    @Test
    fun `opens ride creation for the selected product once the session started and nothing else is due`() {
        // StartData carries four nulls plus the product id taken from the primer's ProductSelected
        // result.
        assertEquals(Destination.RideCreation(StartData(null, null, null, null, "product-city")), detect())
        assertTrue(sessionStarted)
    }

    @Test
    fun `a signed-out user and one who never saw the onboarding get the onboarding`() {
        // Onboarding is restored before the logged-out case, so each assertion isolates one field.
        onboarded = false
        assertEquals(Destination.Onboarding, detect())
        onboarded = true
        loggedIn = false
        assertEquals(Destination.Onboarding, detect())
    }

    @Test
    fun `without location permission the rationale opens unless it is suppressed`() {
        permitted = false
        assertEquals(Destination.PermissionRationale, detect())
        suppressed = true
        // Permission is still missing here. A suppressed rationale just lets detection fall
        // through to ride creation.
        assertTrue(detect() is Destination.RideCreation)
    }

    @Test
    fun `each primer opens when its check asks for it`() {
        // Each case resets the previous field before setting the next, so only one check is due at
        // a time. These assertions do not test which check wins when several are due.
        primer = Result.ShowPrimer
        assertEquals(Destination.ProductPickerPrimer, detect())
        primer = Result.ProductSelected("product-city")
        marketing = true
        assertEquals(Destination.MarketingPrimer, detect())
        marketing = false
        failedPayments = true
        assertEquals(Destination.Generic.FailedPaymentPrimer, detect())
        failedPayments = false
        missingEmail = true
        assertEquals(Destination.MissingEmail, detect())
    }

    @Test
    fun `a current ride opens its status`() {
        // Parses the ride with the app's own Moshi setup. A present current ride leads to its
        // status screen, keyed by the ride's id, even though all other fields keep their defaults.
        currentRide = createMoshi().adapter(ApiRideResponse::class.java).fromJson(
            """{"id":"ride-1","product_id":"product-city","state":"planned","version":1,"passengers":[],
            "vehicle_reached_pickup":false,"vehicle_reached_dropoff":false,"rateable":false,"tippable":false,
            "cancellable":true,"needs_cancellation_code":false,"prebooked":false,"origin":{"lat":1.0,"lng":1.0},
            "destination":{"lat":1.0,"lng":2.0},"driver_can_be_called":false,"created_at":"2025-01-01T00:00:00Z","receipts":[]}"""
        ).toOptional()
        assertEquals(Destination.RideStatus("ride-1"), detect())
    }
}
