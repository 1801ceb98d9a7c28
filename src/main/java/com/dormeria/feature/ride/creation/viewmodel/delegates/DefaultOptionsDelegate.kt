/*
 * Runs the options step of ride creation on a shared composite knot. Its streams read the knot
 * state and yield the text and flags the screen shows. Its click handlers only push Change values
 * into the knot. The reducers registered in registerPrime update Step.Options and send
 * edit-passenger arguments through a subject. On confirm they emit a single Action.CreateRide,
 * whose performer calls createRideAction and maps the result back into a Success, Error or
 * OutstandingPaymentsError change. Success swaps the step for Step.Booking, while the error
 * changes clear the creatingRide flag and raise navigation or snackbar events.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.CreateRideAction
import com.dormeria.feature.ride.creation.actions.FormatBookingTimeAction
import com.dormeria.feature.ride.creation.actions.SaveDefaultPassengerAction
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getBookingTime
import com.dormeria.feature.ride.creation.utils.unconfirmAll
import com.dormeria.feature.ride.creation.utils.unconfirmDestination
import com.dormeria.feature.ride.creation.utils.unconfirmLocations
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.textref.textRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

/**
 * Acts both as the options UI contract (OutstandingPayments aside) and as a prime registrar, so
 * the same instance reads state, sends changes and reduces them.
 */
@RideCreationScope
internal class DefaultOptionsDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val createRideAction: CreateRideAction,
    private val saveDefaultPassengerAction: SaveDefaultPassengerAction,
    private val formatBookingTimeAction: FormatBookingTimeAction,
    private val navigationEvents: EventQueue<Destination>,
    private val snackbarEventQueue: EventQueue<TextRef>,
) : OptionsDelegate, PrimeRegistrar<State> {

    /**
     * Narrows knot state to Ready, so every derived stream stays silent while the state is
     * Starting.
     */
    private val readyState = knot.state.ofType<State.Ready>()
    /**
     * Emits only while the current step is Step.Options; the other steps are filtered out rather
     * than mapped.
     */
    private val optionsStep = readyState
        .map { it.step }
        .ofType<Step.Options>()

    /**
     * distinctUntilChanged drops re-emissions caused by unrelated state changes, such as toggling
     * extra space.
     */
    override val originText = optionsStep.map { it.origin.title }.distinctUntilChanged()

    override val destinationText = optionsStep.map { it.destination.title }.distinctUntilChanged()

    /**
     * Reads from readyState instead of optionsStep, so the time text keeps updating on any step
     * for which getBookingTime returns a value; steps that return null emit nothing.
     */
    override val timeText = readyState
        .mapNotNull { state ->
            state.step.getBookingTime()?.let { bookingTime ->
                formatBookingTimeAction(bookingTime = bookingTime, zoneId = state.product.timezone)
            }
        }
        .distinctUntilChanged()

    /**
     * A single passenger with a label shows that label. Any other case shows the total count, then
     * the count of passengers without a removed booking. For example, three passengers with one
     * removed booking show "3 2", an empty list shows "0 0", and one unlabeled passenger shows "1
     * 1".
     */
    override val passengersText = optionsStep
        .map { step ->
            step.options.passengers.singleOrNull()?.label?.text
                ?: "${step.options.passengers.size} ${step.options.passengers.filterNot { it.hasRemovedBooking }.count()}".textRef
        }
        .distinctUntilChanged()

    /**
     * True only when the constraints allow more than one passenger, e.g. maxPassengers 4 gives
     * true and 1 gives false.
     */
    override val showMultiplePassengersIcon = optionsStep
        .map { it.constraints.maxPassengers > 1 }
        .distinctUntilChanged()

    override val extraSpaceChecked = optionsStep
        .map { it.options.extraSpace }
        .distinctUntilChanged()

    /**
     * Written only by the GoToEditPassengers reducer; as a PublishSubject it does not replay, so
     * subscribers attached later miss earlier requests.
     */
    private val editPassengersSubject = PublishSubject.create<EditPassengersArguments>()
    override val actionEditPassengers: Observable<EditPassengersArguments> = editPassengersSubject

    /**
     * Reads the state synchronously with blockingFirst, blocking the caller until the state stream
     * yields a value. It is false for a Starting state, a non-options step, or maxStorageSpaces of
     * zero.
     */
    override val extraSpaceVisible get() = knot.state.blockingFirst().let { state -> ((state as? State.Ready)?.step as? Step.Options).let { step -> step != null && step.constraints.maxStorageSpaces > 0 } }

    /**
     * These handlers change nothing themselves; each effect happens in the matching reducer inside
     * registerPrime.
     */
    override fun onTimeClicked() = knot.change.accept(Change.GoToTime)

    override fun onPassengersClicked() = knot.change.accept(Change.GoToEditPassengers)

    override fun onOriginClicked() = knot.change.accept(Change.GoToOrigin)

    override fun onDestinationClicked() = knot.change.accept(Change.GoToDestination)

    override fun onExtraSpaceChanged(enabled: Boolean) = knot.change.accept(Change.ToggleExtraSpace(enabled))

    override fun onConfirmClicked() = knot.change.accept(Change.CreateRide)

    /**
     * The list replaces the step's passengers wholesale in the UpdatePassengers reducer.
     */
    override fun onPassengersUpdated(passengers: List<Passenger>) {
        knot.change.accept(
            Change.UpdatePassengers(
                passengers = passengers,
            )
        )
    }

    /**
     * Registers the Change and Action types on the given knot; reducers run against whatever state
     * that knot holds when the change arrives.
     */
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                // Leaves the options flow by unconfirming everything, the widest reset of the
                // three navigation changes.
                reduce<Change.GoToTime> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> copy(step = step.unconfirmAll()).only
                    }
                }

                // Unconfirms origin and destination only, keeping the other choices.
                reduce<Change.GoToOrigin> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> copy(step = step.unconfirmLocations()).only
                    }
                }

                // Unconfirms just the destination, so the origin stays confirmed.
                reduce<Change.GoToDestination> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> copy(step = step.unconfirmDestination()).only
                    }
                }

                // Sends edit arguments as a side effect while keeping state unchanged; it throws
                // if the step is not Options.
                reduce<Change.GoToEditPassengers> { change ->
                    requireOptionsStep(change) { step ->
                        editPassengersSubject.onNext(
                            EditPassengersArguments(
                                passengers = step.options.passengers,
                                constraints = step.constraints,
                                maxPassengers = step.constraints.maxPassengers,
                            )
                        )
                        // Returns the current state with no action.
                        only
                    }
                }

                // Stores the edited passengers as given, with no check against the constraints in
                // this reducer.
                reduce<Change.UpdatePassengers> { change ->
                    requireOptionsStep(change) { step ->
                        copy(
                            step = step.copy(
                                options = step.options.copy(
                                    passengers = change.passengers,
                                ),
                            ),
                        ).only
                    }
                }

                // Only the extraSpace flag changes; the other booking options are copied through.
                reduce<Change.ToggleExtraSpace> { change ->
                    requireOptionsStep(change) { step ->
                        copy(step = step.copy(options = step.options.copy(extraSpace = change.enabled))).only
                    }
                }

                // Guards against duplicate requests. The first confirm sets creatingRide and emits
                // Action.CreateRide, while a second confirm before a result arrives adds null, so
                // no second request starts. The flag is cleared only by the two error reducers.
                reduce<Change.CreateRide> { change ->
                    requireOptionsStep(change) { step ->
                        copy(
                            step = step.copy(
                                creatingRide = true,
                            )
                        ) + if (!step.creatingRide) {
                            Action.CreateRide(
                                productId = product.id,
                                bookingTime = step.bookingTime,
                                origin = step.origin,
                                destination = step.destination,
                                options = step.options,
                            )
                        } else {
                            null
                        }
                    }
                }
                // Runs on any Ready step, but the state changes only while still on Options;
                // otherwise it keeps the state after saving the passenger.
                reduce<Change.CreateRide.Success> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            // Saves the first passenger of the list carried by the action, with
                            // constraints only when the step is still Options and null otherwise.
                            saveDefaultPassengerAction(
                                passenger = change.passengers.first(),
                                bookingConstraints = (step as? Step.Options)?.constraints,
                            )
                            // Copies the options data and the map viewport into the booking step,
                            // together with the new ride id.
                            when (val step = step) {
                                is Step.Options -> copy(
                                    step = Step.Booking(
                                        optionsData = Step.Booking.OptionsData(
                                            bookingTime = step.bookingTime,
                                            origin = step.origin,
                                            destination = step.destination,
                                            options = step.options,
                                            constraints = step.constraints,
                                            originArea = step.originArea,
                                            destinationArea = step.destinationArea,
                                            locationZoom = step.locationZoom,
                                        ),
                                        viewport = step.mapViewport,
                                        rideId = change.rideId,
                                    )
                                ).only
                                else -> only
                            }
                        }
                    }
                }
                // Opens the failed-payment primer and re-enables confirming by clearing
                // creatingRide.
                reduce<Change.CreateRide.OutstandingPaymentsError> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            navigationEvents.accept(Destination.Generic.FailedPaymentPrimer)
                            when (val step = step) {
                                is Step.Options -> copy(step = step.copy(creatingRide = false)).only
                                else -> only
                            }
                        }
                    }
                }
                reduce<Change.CreateRide.Error> { change ->
                    when (this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            // A null message, produced for the NoMessage result, shows no snackbar
                            // but still clears creatingRide.
                            change.message?.let { snackbarEventQueue.accept(it) }
                            when (val step = step) {
                                is Step.Options -> copy(step = step.copy(creatingRide = false)).only
                                else -> only
                            }
                        }
                    }
                }
            }

            actions {
                // flatMapSingle lets requests overlap and delivers their results in completion
                // order; the creatingRide guard normally keeps to one at a time.
                perform<Action.CreateRide> {
                    // rxSingle bridges the suspending createRideAction into the Rx action
                    // pipeline.
                    flatMapSingle { action -> rxSingle {
                        val result = createRideAction(
                            productId = action.productId,
                            bookingTime = action.bookingTime,
                            origin = action.origin,
                            destination = action.destination,
                            options = action.options,
                        )
                        // Maps every result to exactly one Change, so each request ends in one
                        // success or failure reduction.
                        when (result) {
                            is CreateRideAction.Result.Success -> Change.CreateRide.Success(
                                rideId = result.rideId,
                                passengers = action.options.passengers,
                            )

                            is CreateRideAction.Result.Error.Default -> Change.CreateRide.Error(
                                message = result.error ?: TextRef.stringRes(R.string.common_error_generic)
                            )

                            // Passes a null message, so the Error reducer shows nothing.
                            CreateRideAction.Result.Error.NoMessage -> Change.CreateRide.Error(message = null)
                            is CreateRideAction.Result.Error.Connectivity -> {
                                // Connectivity failures always use the fixed no-connection string,
                                // whatever details the result holds.
                                Change.CreateRide.Error(
                                    message = TextRef.stringRes(R.string.common_no_connection)
                                )
                            }

                            // Routed to its own change so the user is navigated to the payment
                            // primer instead of seeing a snackbar.
                            CreateRideAction.Result.Error.OutstandingPayments -> Change.CreateRide.OutstandingPaymentsError
                        }
                    } }
                }
            }
        }
    }

    // Runs the block only while the ready state shows the options step; any other state is unexpected.
    private fun State.requireOptionsStep(
        change: Change,
        block: State.Ready.(step: Step.Options) -> Effect<State, Action>,
    ): Effect<State, Action> = when (this) {
        is State.Starting -> error("Unexpected $change in $this")
        is State.Ready -> when (val step = step) {
            is Step.Options -> block(this, step)
            else -> error("Unexpected $change in $this")
        }
    }

    /**
     * Inputs to this delegate's reducers; every case except CreateRide.Success needs a Ready
     * state, and most need the Options step.
     */
    sealed class Change {
        object GoToTime : Change()
        object GoToOrigin : Change()
        object GoToDestination : Change()
        object GoToEditPassengers : Change()
        data class ToggleExtraSpace(val enabled: Boolean) : Change()
        data class UpdatePassengers(val passengers: List<Passenger>) : Change()
        /**
         * The nested result types extend Change directly, not CreateRide, so each has its own
         * reducer.
         */
        object CreateRide : Change() {
            data class Success(val rideId: String, val passengers: List<Passenger>) : Change()
            object OutstandingPaymentsError : Change()
            data class Error(val message: TextRef?) : Change()
        }
    }

    /**
     * Carries everything createRideAction needs, snapshotted from the options step when the
     * confirm was reduced.
     */
    sealed class Action {
        data class CreateRide(
            val productId: String,
            val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address,
            val options: BookingOptions,
        ) : Action()
    }
}
