/*
 * Verifies the current ride-creation step whenever the shared Knot state changes, and turns the
 * outcome into a Change that one of three reducers applies. registerPrime watches Ready states.
 * For each step that needs verification it runs local checks on booking time, area and fixed
 * station, then a remote ride inquiry, and stops at the first check that yields a Change. The
 * reducers are given this delegate. They call promoteIfMatching to advance the step after a
 * successful inquiry, use toTextRef for assistance text, and post messages to snackbarEventQueue.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiProduct
import com.dormeria.dagger.Computation
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsAction
import com.dormeria.feature.ride.creation.actions.InquireRideAction
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeAction
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getDestinationMustBeStation
import com.dormeria.feature.ride.creation.utils.mapViewportFrom
import com.dormeria.feature.ride.creation.utils.toLocation
import com.dormeria.feature.ride.creation.utils.unconfirm
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef

import de.halfbit.knot.CompositeKnot

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType

import java.time.Instant
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Holds no state of its own beyond injected actions, the snackbar queue and the scheduler that
 * delays results. snackbarEventQueue is internal because the reducers publish to it directly.
 */
@RideCreationScope
internal class DefaultVerificationDelegate @Inject internal constructor(
    private val inquireRideAction: InquireRideAction,
    private val areaContainsPointAction: AreaContainsPointAction,
    private val validateBookingTimeAction: ValidateBookingTimeAction,
    private val createBookingOptionsAction: CreateBookingOptionsAction,
    internal val snackbarEventQueue: EventQueue<TextRef>,
    @param:Computation private val waitScheduler: Scheduler,
) : PrimeRegistrar<State> {

    /**
     * Events produced by the source below are fed back through the reducers registered in changes,
     * so each Change is applied against whatever state is current when it arrives.
     */
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            events {
                source {
                    // A new step, or a changed value the step is verified on, cancels a running
                    // verification and starts the next one if the step needs it.
                    knot.state
                        .ofType<State.Ready>()
                        .distinctUntilChanged { previous, next -> previous.step.equalsForVerification(next.step) }
                        .switchMapMaybe { state -> if (state.step.needsVerification) verification(state) else Maybe.empty() }
                }
            }
            changes {
                // Each reducer gets the ChangesBuilder (this) for unexpected and only, and the
                // delegate for its queue and helpers.
                reduce<Change.InquirySuccess>(InquirySuccessReducer(this, this@DefaultVerificationDelegate))
                reduce<Change.InquiryFailure>(InquiryFailureReducer(this, this@DefaultVerificationDelegate))
                reduce<Change.VerificationError>(VerificationErrorReducer(this, this@DefaultVerificationDelegate))
            }
        }
    }

    /**
     * The first check that reports a Change wins, so the ride inquiry runs only when the time, area
     * and fixed station checks pass. The Change comes no sooner than
     * VERIFICATION_MIN_DURATION_MILLIS after the start.
     */
    private fun verification(state: State.Ready): Maybe<Change> =
        Maybe.concat(
            timeValidation(state.step, state.product),
            areaValidation(state.step),
            fixedStationValidation(state),
            rideInquiry(state.step, state.product),
        )
            .firstElement()
            .zipWith(Maybe.timer(VERIFICATION_MIN_DURATION_MILLIS, TimeUnit.MILLISECONDS, waitScheduler)) { change, _ -> change }

    // Advances to the next step when the inquiry result belongs to the current step.
    internal fun promoteIfMatching(
        step: Step,
        request: InquireRideAction.Request,
        newArea: ApiArea,
        userLocation: Point?,
        constraints: BookingConstraints?,
    ): Step? =
        when {
            // Each branch pairs a step with a request of the same kind. A mismatched pair returns
            // null, for example when the state is already at Origin while a Time inquiry result is
            // applied, and the caller then unconfirms the current step.
            step is Step.Time && request is InquireRideAction.Request.Time ->
                promoteIfMatching(step, request, newArea, userLocation)
            step is Step.Origin && request is InquireRideAction.Request.Origin ->
                promoteIfMatching(step, request, newArea)
            step is Step.Destination && request is InquireRideAction.Request.Destination ->
                promoteIfMatching(step, request, newArea, constraints)
            else -> null
        }

    private fun promoteIfMatching(
        step: Step.Time,
        request: InquireRideAction.Request.Time,
        newArea: ApiArea,
        userPosition: Point?,
    ) = when {
        // Promotes only if the step's booking time still equals the inquired one. The new Origin
        // step keeps an existing origin; otherwise it suggests the user position, or failing that
        // the fallback viewport point.
        step.bookingTime?.value == request.bookingTime -> Step.Origin(
            request.bookingTime,
            step.origin ?: suggestLocation(userPosition, step.fallbackLocationViewport.point),
            step.destination,
            step.options,
            step.fallbackLocationViewport.zoom,
            newArea,
        )
        else -> null
    }

    /**
     * Returns firstChoice when it is non-null, else secondChoice, wrapped as Unconfirmed so the
     * user must still confirm the suggested location.
     */
    private fun suggestLocation(firstChoice: Point?, secondChoice: Point): Setting.Unconfirmed<Location.Raw> {
        val location = firstChoice?.toLocation() ?: secondChoice.toLocation()
        return Setting.Unconfirmed(location)
    }

    private fun promoteIfMatching(
        step: Step.Origin,
        request: InquireRideAction.Request.Origin,
        newArea: ApiArea,
    ) = when {
        // Both the booking time and the origin value must equal the request. A missing destination
        // defaults to the origin, unconfirmed, so the destination step starts at the origin point.
        step.bookingTime == request.bookingTime &&
            step.origin.value == request.origin ->
            Step.Destination(
                step.bookingTime,
                request.origin,
                step.destination ?: step.origin.unconfirm(),
                step.options,
                step.zoom,
                step.area,
                newArea,
            )
        else -> null
    }

    private fun promoteIfMatching(
        step: Step.Destination,
        request: InquireRideAction.Request.Destination,
        area: ApiArea,
        constraints: BookingConstraints?,
    ) = when {
        // Promotion also needs non-null constraints. Without them the result is null and the
        // caller unconfirms the destination, even if every value matched.
        step.bookingTime == request.bookingTime &&
            step.origin == request.origin &&
            step.destination.value == request.destination &&
            constraints != null -> {
            // Frames both origin and destination points at the step's zoom.
            val viewport = mapViewportFrom(request.origin.point, request.destination.point, step.zoom)
            // Existing options are kept; only when there are none are they created from the
            // inquiry's constraints.
            Step.Options(
                step.bookingTime,
                step.origin,
                request.destination,
                step.options ?: createBookingOptionsAction(constraints),
                constraints,
                step.originArea,
                area,
                step.zoom,
                false,
                viewport,
            )
        }
        else -> null
    }

    /**
     * Builds "title: text", plus the url on a second line when present; for example title "Note"
     * and text "Closed" with no url give "Note: Closed".
     */
    internal fun Assistance.toTextRef() = TextRef.string(
        buildString {
            append("$title: $text")
            url?.let { append("\n$it") }
        },
    )

    /**
     * Only a confirmed booking time is validated. Without one the check completes empty and the
     * concat moves on to the area check.
     */
    private fun timeValidation(step: Step, product: ApiProduct): Maybe<Change> {
        val time = step.confirmedBookingTime ?: return Maybe.empty()
        // Ok maps to no message; every error variant maps to its own string resource.
        val messageRes = when (val result = validateBookingTimeAction(time, product)) {
            ValidateBookingTimeAction.Result.Ok -> null
            is ValidateBookingTimeAction.Result.Error -> when (result) {
                ValidateBookingTimeAction.Result.Error.AdHocNotPossible ->
                    R.string.ride_creation_error_ad_hoc_not_possible
                ValidateBookingTimeAction.Result.Error.PrebookingNotPossible ->
                    R.string.ride_creation_error_prebooking_not_possible
                ValidateBookingTimeAction.Result.Error.InPast ->
                    R.string.ride_creation_error_time_in_past
                ValidateBookingTimeAction.Result.Error.TooEarly ->
                    R.string.ride_creation_error_too_early
                ValidateBookingTimeAction.Result.Error.TooLate ->
                    R.string.ride_creation_error_too_late
            }
        }
        // Time errors are reported against Step.Type.TIME, which VerificationErrorReducer handles
        // by unconfirming everything.
        return if (messageRes != null) {
            val message = TextRef.stringRes(messageRes)
            Maybe.just<Change>(Change.VerificationError(message, Step.Type.TIME))
        } else {
            Maybe.empty()
        }
    }

    /**
     * A null from the callable completes this Maybe empty, which lets the concat go on to the
     * inquiry.
     */
    private fun fixedStationValidation(state: State.Ready): Maybe<Change> = Maybe.fromCallable<Change> {
        // The check applies only when the state requires a station destination and the destination
        // is already confirmed.
        if (state.getDestinationMustBeStation()) {
            val destination = state.step.confirmedDestination
            if (destination != null) {
                // Any destination without a station id, raw locations included, is rejected.
                if ((destination as? Location.Address)?.stationId == null) {
                    TextRef.stringRes(R.string.ride_creation_error_no_fixed_station)
                        .let { Change.VerificationError(it, Step.Type.DESTINATION) }
                } else null
            } else null
        } else null
    }

    /**
     * Only Origin and Destination are tested, each against step.area. Every other step counts as
     * valid.
     */
    private fun areaValidation(step: Step): Maybe<Change> = Maybe.fromCallable<Change> {
        val isValid = when (step) {
            is Step.Time -> true
            is Step.Origin -> areaContainsPointAction(step.area, step.origin.value.point)
            is Step.Destination -> areaContainsPointAction(step.area, step.destination.value.point)
            is Step.Options, is Step.Booking -> true
        }
        if (!isValid) {
            // The error branch for Time, Options and Booking cannot be reached, because isValid is
            // always true for them.
            val message = when (step) {
                is Step.Origin -> TextRef.stringRes(R.string.ride_creation_error_invalid_origin)
                is Step.Destination -> TextRef.stringRes(R.string.ride_creation_error_invalid_destination)
                is Step.Time, is Step.Options, is Step.Booking ->
                    error("Step may not have an invalid area: ${step.type}")
            }
            Change.VerificationError(message, step.type)
        } else null
    }

    /**
     * Deferred, so the request is built only when the concat subscribes after the earlier checks
     * completed empty. A step without an inquiry request yields empty, and then the whole
     * verification emits nothing and the timer result is dropped.
     */
    private fun rideInquiry(step: Step, product: ApiProduct): Maybe<Change> = Maybe.defer {
        step.toInquiryRequest()
            ?.let {
                // The action's single result is mapped to a Change and turned into a Maybe, so it
                // ends the concat.
                inquireRideAction(product, it)
                    .map { response -> response.toChange(it) }
                    .toMaybe()
            }
            ?: Maybe.empty()
    }

    /**
     * invalidStep follows the kind of request and is used only for the error results. Invalid
     * carries nextAvailability and assistance into InquiryFailure. UnknownError uses its own
     * message, or the generic one when that is null.
     */
    private fun InquireRideAction.Result.toChange(request: InquireRideAction.Request): Change {
        val invalidStep = when (request) {
            is InquireRideAction.Request.Time -> Step.Type.TIME
            is InquireRideAction.Request.Origin -> Step.Type.ORIGIN
            is InquireRideAction.Request.Destination -> Step.Type.DESTINATION
        }
        return when (this) {
            is InquireRideAction.Result.Valid -> Change.InquirySuccess(request, this)
            is InquireRideAction.Result.Invalid -> Change.InquiryFailure(nextAvailability, assistance)
            is InquireRideAction.Result.UnknownError -> Change.VerificationError(
                message = message ?: TextRef.stringRes(R.string.common_error_generic),
                invalidStep,
            )
            // Connectivity errors always show the no-connection text, against the step that was
            // inquired.
            InquireRideAction.Result.ConnectivityError -> Change.VerificationError(
                message = TextRef.stringRes(R.string.common_no_connection),
                invalidStep,
            )
        }
    }

    /**
     * Each subclass has exactly one reducer registered in registerPrime.
     */
    internal sealed class Change {
        data class InquirySuccess(
            val request: InquireRideAction.Request,
            val result: InquireRideAction.Result.Valid,
        ) : Change()

        data class InquiryFailure(
            val nextAvailability: Instant?,
            val assistance: Assistance?,
        ) : Change()

        data class VerificationError(
            val message: TextRef,
            val invalidStep: Step.Type,
        ) : Change()
    }
}
