/*
 * Runs the booking step: it follows the step's ride on the server, counts down the offer, and
 * books the offer with the selected payment method when the book button is tapped. Two event
 * sources feed the knot. Ride updates become RideUpdated changes, and clicks passed through a
 * subject become CreateBooking changes. The button, progress and countdown streams read the
 * resulting booking info back from state. Booking errors are sent as snackbar messages.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.payment.actions.PurchaseBookingAction
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.BookingInfo
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.updateBookingOperation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional
import java.util.concurrent.TimeUnit
import javax.inject.Inject

interface BookingDelegate {
    /** Seconds left on the offer's countdown, from [bookingCountdownSeconds] down to 0. */
    val offerCountdownSeconds: Observable<Long>
    val bookButtonEnabled: Observable<Boolean>
    val bookingInProgress: Observable<Boolean>

    /** Present while the offer is cancelled and there is something to tell about it. */
    val cancellationNote: Observable<Optional<CancellationNote>>
    fun onBookClicked(hostFragment: Fragment)
}

/**
 * Follows the ride on the server and books the offer with the selected payment method. Once the
 * server reports the ride booked, the ride status screen opens.
 */
@RideCreationScope
internal class DefaultBookingDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val rideObserver: RideObserver,
    private val navigationEvents: EventQueue<Destination>,
    private val snackbarEventQueue: EventQueue<TextRef>,
    private val purchaseBookingAction: PurchaseBookingAction,
) : BookingDelegate, PrimeRegistrar<State> {

    /**
     * Carries each click and its host fragment into bookings(). A PublishSubject keeps no history,
     * so a click made before that source is subscribed is lost.
     */
    private val bookClicks = PublishSubject.create<Fragment>()

    /**
     * The stream is keyed by the id of a ride whose offer is Offered. The countdown restarts only
     * for a newly offered ride and stops once the offer changes status, because switchMap disposes
     * the running interval.
     */
    override val offerCountdownSeconds: Observable<Long> = knot.state
        .map { state -> state.bookingInfo()?.rideData?.takeIf { it.offerStatus == OfferStatus.Offered }?.id.toOptional() }
        .distinctUntilChanged()
        .switchMap { offeredRideId ->
            val seconds = bookingCountdownSeconds.seconds
            if (offeredRideId is Absent) {
                Observable.empty()
            } else {
                // intervalRange emits 0 to seconds, one value per second starting now. With
                // seconds = 3 this gives 3, 2, 1, 0 at 0, 1, 2 and 3 s, then completes.
                Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS).map { seconds - it }
            }
        }

    override val bookButtonEnabled: Observable<Boolean> = knot.state
        .map { it.bookingInfo().isBookable() }
        .distinctUntilChanged()

    override val bookingInProgress: Observable<Boolean> = knot.state
        .map { it.bookingInfo()?.bookingOperation != null }
        .distinctUntilChanged()

    /**
     * A null from the mapper becomes Absent, so every state yields a value and repeats are
     * dropped.
     */
    override val cancellationNote: Observable<Optional<CancellationNote>> = knot.state
        .map { CancellationNoteMapper().invoke(it) ?: Absent }
        .distinctUntilChanged()

    override fun onBookClicked(hostFragment: Fragment) = bookClicks.onNext(hostFragment)

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.RideUpdated> { change ->
                    whenReadyAndBookingStep { step ->
                        if (change.ride.id == step.rideId) {
                            // Ride data is rebuilt with the product from state. Updates for
                            // another ride id are ignored, so the step keeps only its own ride's
                            // data.
                            updateBookingInfo { copy(rideData = change.ride.getRideData(product)) }.only
                        } else {
                            only
                        }
                    }
                }
                reduce<Change.CreateBooking.Started> {
                    // Setting the Booking operation makes isBookable false, which disables the
                    // button, and turns on bookingInProgress.
                    whenReadyAndBookingStep { updateBookingOperation(BookingOperation.Booking).only }
                }
                reduce(ConfirmBookingReducer(this))
                // Clearing the operation lets isBookable pass again if the offer is still Offered.
                reduce<Change.CreateBooking.Failure> {
                    whenReadyAndBookingStep { updateBookingInfo { copy(bookingOperation = null) }.only }
                }
            }
            events {
                // Follows one ride per booking step. publish shares a single server observation
                // between the change stream and a branch that queues the ride status destination
                // on the first Booked update; that branch emits no changes itself. A new ride id,
                // or leaving the step, switches the observation away.
                source { rideUpdates() }
                // Pairs each click with the latest state; withLatestFrom drops clicks that arrive
                // before any state has been emitted.
                source { bookings() }
            }
        }
    }

    /**
     * The booking step's ride, while the step lasts.
     */
    private fun rideUpdates(): Observable<Change> = knot.state
        .map { state -> ((state as? State.Ready)?.step as? Step.Booking)?.rideId.toOptional() }
        .distinctUntilChanged()
        .switchMap { rideId ->
            rideId.value?.let { id ->
                rideObserver.observeRide(id).publish { rides ->
                    Observable.merge(
                        rides.map<Change> { Change.RideUpdated(it) },
                        rides.filter { it.getRideStatus() == OfferStatus.Booked }
                            .take(1)
                            .doOnNext { navigationEvents.accept(Destination.RideStatus(it.id)) }
                            .ignoreElements()
                            .toObservable(),
                    )
                }
            } ?: Observable.empty()
        }

    /**
     * A click books only a bookable offer; while one booking runs, the booking operation makes
     * further clicks no-ops.
     */
    private fun bookings(): Observable<Change> = bookClicks
        .withLatestFrom(knot.state) { hostFragment, state -> hostFragment to state.bookingInfo() }
        .flatMap { (hostFragment, info) ->
            val rideData = info?.rideData
            val paymentSelection = info?.paymentSelection
            // Any missing piece makes the click a no-op. For example, an offer still Offered but
            // with a booking operation set fails isBookable and emits nothing.
            if (!info.isBookable() || rideData == null || paymentSelection == null) {
                Observable.empty()
            } else {
                // startWith puts Started ahead of the purchase result, so the state shows a
                // booking in progress before the payment flow finishes.
                purchaseBookingAction(hostFragment, rideData.id, rideData.version, paymentSelection.paymentMethod)
                    .map { result -> result.toChange() }
                    .toObservable()
                    .startWith(Change.CreateBooking.Started)
            }
        }

    /**
     * Both error kinds queue a snackbar message before returning Failure.
     */
    private fun PurchaseResult<Unit>.toChange(): Change = when (this) {
        is PurchaseResult.Success -> Change.CreateBooking.Success
        is PurchaseResult.UnknownError -> {
            // A message from the result is preferred; without one, the generic error text is
            // shown.
            snackbarEventQueue.accept(errorMessage ?: TextRef.stringRes(R.string.common_error_generic))
            Change.CreateBooking.Failure
        }
        PurchaseResult.ConnectivityError -> {
            snackbarEventQueue.accept(TextRef.stringRes(R.string.common_no_connection))
            Change.CreateBooking.Failure
        }
    }

    /**
     * An offer is bookable once its payment selection is known and no booking runs.
     */
    private fun BookingInfo?.isBookable() =
        this != null && bookingOperation == null && rideData?.offerStatus == OfferStatus.Offered &&
            (paymentSelection is PaymentSelection.None || paymentSelection is PaymentSelection.Present)

    sealed class Change {
        data class RideUpdated(val ride: ApiRideResponse) : Change()

        sealed class CreateBooking : Change() {
            object Started : CreateBooking()
            object Success : CreateBooking()
            object Failure : CreateBooking()
        }
    }
}

@Module
internal abstract class BookingDelegateModule {
    @Binds
    abstract fun bindBookingDelegate(implementation: DefaultBookingDelegate): BookingDelegate

    /**
     * The class is scoped, so the instance whose subject receives clicks is the same one whose
     * sources are registered with the knot.
     */
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultBookingDelegate): PrimeRegistrar<State>
}
