/*
 * Runs the real DefaultVerificationDelegate inside a composite knot whose state starts as Ready on
 * a chosen step. Its collaborators are lambdas and objects that read the test's fields when they
 * are called. A test sets inArea or inquiryResult, builds the knot with knotOn, and then either
 * lets the scheduled verification finish through verified or pushes a Change straight into the
 * knot. The resulting step is read from state, and messages are read from the snackbar queue after
 * the fact.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.actions.InquireRideAction
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeAction
import com.dormeria.feature.ride.creation.actions.product
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.domain.UserLocationData
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.CancelRideReducer
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultCancelRideDelegate
import com.dormeria.lib.event.EventQueue
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/** Verification of the confirmed steps, and the reducers that act on its outcome. */
class DefaultVerificationDelegateTest {

    private val area = ApiArea(emptyList())
    /**
     * Lounge.Departure with the current instant gives a fixed time shared by every step built
     * here.
     */
    private val time = BookingTime.Fixed(Instant.now(), Lounge.Departure)
    private val origin = Location.Address(Point(53.57, 10.0), "Origin", null, null, null, null, null, null, null)
    private val destination = origin.copy(point = Point(53.59, 10.02), title = "Destination")
    private val snackbar = EventQueue.create<TextRef>()
    private val scheduler = TestScheduler()
    /**
     * Both fields are read only when the fakes are invoked, so a test must set them before
     * verification runs. The default ConnectivityError is what noConnectionUnconfirmsTheTime
     * relies on.
     */
    private var inArea = true
    private var inquiryResult: InquireRideAction.Result = InquireRideAction.Result.ConnectivityError

    /**
     * A destination step with its destination unconfirmed, which is the expected result whenever a
     * destination failure is unconfirmed.
     */
    private val destinationStep = Step.Destination(time, origin, Setting.Unconfirmed(destination), null, 15f, area, area)

    /**
     * The fakes are: the inquiry answers inquiryResult, the area check answers inArea, time
     * validation always answers Ok, and booking options are always empty. compose() is called only
     * after both primes are registered, so their changes are part of the composed knot.
     */
    private fun knotOn(step: Step): CompositeKnot<State> = compositeKnot<State> {
        state { initial = State.Ready(MapMovement.IDLE, UserLocationData.Absent, product(), step) }
    }.apply {
        DefaultVerificationDelegate(
            object : InquireRideAction {
                override fun invoke(product: ApiProduct, request: InquireRideAction.Request) =
                    Single.just(inquiryResult)
            },
            { _, _ -> inArea },
            { _, _ -> ValidateBookingTimeAction.Result.Ok },
            { BookingOptions(emptyList(), false) },
            snackbar,
            scheduler,
        ).registerPrime(this)
        // The cancel reducer is registered so that aCancelledRideReturnsToTheOptionsStep can push
        // a cancel change into the same knot.
        registerPrime<DefaultCancelRideDelegate.Change, Action> { changes { reduce(CancelRideReducer(this)) } }
        compose()
    }

    private fun CompositeKnot<State>.verified(): Step {
        // Advancing the TestScheduler by VERIFICATION_MIN_DURATION_MILLIS lets the work the
        // delegate timed on it complete. blockingFirst then reads the current state that results.
        scheduler.advanceTimeBy(VERIFICATION_MIN_DURATION_MILLIS, TimeUnit.MILLISECONDS)
        return (state.blockingFirst() as State.Ready).step
    }

    @Test
    fun anOriginOutsideTheAreaIsUnconfirmedWithItsMessage() {
        // With the area check failing, the confirmed origin goes back to unconfirmed and the
        // invalid-origin message is queued.
        inArea = false
        val step = knotOn(Step.Origin(time, Setting.Confirmed(origin), null, null, 15f, area)).verified()

        assertEquals(Step.Origin(time, Setting.Unconfirmed(origin), null, null, 15f, area), step)
        // The event queue hands the already queued message to this later subscriber, so the values
        // hold exactly that one message.
        assertEquals(listOf(TextRef.stringRes(R.string.ride_creation_error_invalid_origin)), snackbar.events.test().values())
    }

    @Test
    fun anInvalidInquiryShowsItsAssistanceAndUnconfirmsTheDestination() {
        // The assistance's two texts are joined with ": ", so "City" and "Not served" give the
        // message "City: Not served".
        inquiryResult = InquireRideAction.Result.Invalid(null, Assistance("City", "Not served", null))
        val step = knotOn(destinationStep.copy(destination = Setting.Confirmed(destination))).verified()

        assertEquals(destinationStep, step)
        assertEquals(listOf(TextRef.string("City: Not served")), snackbar.events.test().values())
    }

    @Test
    fun noConnectionUnconfirmsTheTime() {
        val fallback = MapViewport.CenterOnPoint(origin.point, 15f)
        // The inquiryResult is left at its ConnectivityError default, so the confirmed time falls
        // back to unconfirmed with the no-connection message.
        val step = knotOn(Step.Time(Setting.Confirmed(time), null, null, null, fallback, fallback)).verified()

        assertEquals(Step.Time(Setting.Unconfirmed(time), null, null, null, fallback, fallback), step)
        assertEquals(listOf(TextRef.stringRes(R.string.common_no_connection)), snackbar.events.test().values())
    }

    @Test
    fun aValidInquiryPromotesOnlyTheStepItWasAskedFor() {
        val valid = InquireRideAction.Result.Valid(area, null, null)
        inquiryResult = valid
        val confirmedOrigin = Step.Origin(time, Setting.Confirmed(origin), null, null, 15f, area)

        // A valid answer to the origin's inquiry moves on to the destination step. The origin is
        // now fixed, the destination starts unconfirmed at the origin, and the area comes from the
        // Valid result.
        assertEquals(
            Step.Destination(time, origin, Setting.Unconfirmed(origin), null, 15f, area, area),
            knotOn(confirmedOrigin).verified(),
        )

        val knot = knotOn(confirmedOrigin)
        // A success that answers a Time request while the step is Origin does not promote it. The
        // origin is left unconfirmed instead.
        knot.change.accept(DefaultVerificationDelegate.Change.InquirySuccess(InquireRideAction.Request.Time(time), valid))
        assertEquals(confirmedOrigin.copy(origin = Setting.Unconfirmed(origin)), (knot.state.blockingFirst() as State.Ready).step)
    }

    @Test
    fun aFailureUnconfirmsByTheTypeOfTheFailedStep() {
        // Each pair maps a failed step type to the step type expected afterwards. The TIME, ORIGIN
        // and DESTINATION failures return to their own step, while an OPTIONS failure lands on
        // DESTINATION.
        mapOf(
            Step.Type.TIME to Step.Type.TIME,
            Step.Type.ORIGIN to Step.Type.ORIGIN,
            Step.Type.DESTINATION to Step.Type.DESTINATION,
            Step.Type.OPTIONS to Step.Type.DESTINATION,
        ).forEach { (failed, resulting) ->
            val knot = knotOn(destinationStep.copy(destination = Setting.Confirmed(destination)))
            // The message does not matter here, so TextRef.EMPTY is enough.
            knot.change.accept(DefaultVerificationDelegate.Change.VerificationError(TextRef.EMPTY, failed))
            val step = (knot.state.blockingFirst() as State.Ready).step
            // The failed type's name is the assertion message, so a mismatch names the case that
            // broke.
            assertEquals(failed.name, resulting, step.type)
            if (resulting == Step.Type.DESTINATION) assertEquals(failed.name, destinationStep, step)
        }
    }

    @Test
    fun aCancelledRideReturnsToTheOptionsStep() {
        val constraints = BookingConstraints(emptyList(), 1, 0, 0, 0, false, false, false, false)
        val options = BookingOptions(emptyList(), false)
        val viewport = MapViewport.CenterOnPoint(origin.point, 15f)
        // The booking step carries the options data together with the viewport and the ride id
        // "ride".
        val knot = knotOn(
            Step.Booking(Step.Booking.OptionsData(time, origin, destination, options, constraints, area, area, 15f), viewport, "ride")
        )

        // The success change goes through CancelRideReducer.
        knot.change.accept(DefaultCancelRideDelegate.Change.CancelRide.Success)

        // The options step is rebuilt from the booking's OptionsData fields in their order, with
        // the booking's viewport.
        assertEquals(
            Step.Options(time, origin, destination, options, constraints, area, area, 15f, false, viewport),
            (knot.state.blockingFirst() as State.Ready).step,
        )
    }
}
