/*
 * Shows the booking step's price, payment method choices and payment setup error, each read from
 * the shared state, and writes the payment choice back into it. registerPrime adds an event source
 * that loads the payment setup whenever a booking step with a new ride id is entered. It also adds
 * reducers that store the loaded setup, a load failure or the user's choice in the step's
 * BookingInfo. A user's choice changes the state only while the selection is Present.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiFare
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.SavePreferredPaymentMethodAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.LoadPaymentSetupAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.textref.textRef
import com.dormeria.utils.extensions.mapNotNull
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional
import javax.inject.Inject

interface PaymentSelectionDelegate {
    val priceText: Observable<TextRef>
    val paymentMethodOptions: Observable<List<PaymentMethodOption>>

    /** Present when the payment setup could not be loaded. */
    val paymentSetupError: Observable<Optional<TextRef>>
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
}

data class PaymentMethodOption(val paymentMethod: PaymentMethod, val text: TextRef, val selected: Boolean)

/**
 * Loads the payment setup when the booking step starts and keeps the user's choice, which is also
 * saved as the preferred method.
 */
@RideCreationScope
internal class DefaultPaymentSelectionDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val loadPaymentSetupAction: LoadPaymentSetupAction,
    private val savePreferredPaymentMethodAction: SavePreferredPaymentMethodAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val formatMoneyAction: FormatMoneyAction,
) : PaymentSelectionDelegate, PrimeRegistrar<State> {

    /**
     * distinctUntilChanged sits before the map, so the money formatter runs only when the price
     * changes. A FIXED price shows the formatted amount alone, and a MAXIMUM one wraps it in the
     * maximum-price text.
     */
    override val priceText: Observable<TextRef> = knot.state
        .mapNotNull { it.bookingInfo()?.rideData?.paymentPrice }
        .distinctUntilChanged()
        .map { price ->
            when (price) {
                PaymentPrice.NoCharge -> TextRef.stringRes(R.string.booking_price_free)
                is PaymentPrice.Charge -> {
                    val amount = formatMoneyAction(Money(price.amount, price.currency))
                    when (price.pricingType) {
                        ApiFare.PriceType.FIXED -> amount.textRef
                        ApiFare.PriceType.MAXIMUM -> TextRef.stringRes(R.string.booking_price_maximum, amount)
                    }
                }
            }
        }

    /**
     * Without booking info, or with a None or Failed selection, the list is empty. Each option is
     * marked selected when it equals the selected method.
     */
    override val paymentMethodOptions: Observable<List<PaymentMethodOption>> = knot.state
        .map { state ->
            val selection = state.bookingInfo()?.paymentSelection as? PaymentSelection.Present
            selection?.options.orEmpty().map { paymentMethod ->
                PaymentMethodOption(paymentMethod, formatPaymentMethodAction(paymentMethod), paymentMethod == selection?.selected)
            }
        }
        .distinctUntilChanged()

    /**
     * Emits an empty Optional in every case but Failed, so the error clears once a loaded setup
     * replaces the failure.
     */
    override val paymentSetupError: Observable<Optional<TextRef>> = knot.state
        .map { (it.bookingInfo()?.paymentSelection as? PaymentSelection.Failed)?.userMessage.toOptional() }
        .distinctUntilChanged()

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // The preference is saved even when the selection is not Present, in which case the
        // reducer leaves the state unchanged.
        savePreferredPaymentMethodAction(paymentMethod)
        knot.change.accept(PaymentSelectionChange.PaymentMethodSelected(paymentMethod))
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<PaymentSelectionChange, Action> {
            changes {
                // A loaded setup replaces the whole selection, including an earlier user choice,
                // and selects the preferred method again.
                reduce<PaymentSelectionChange.PaymentSetupLoaded> { change ->
                    updateBookingInfo { copy(paymentSelection = change.paymentSetup.toPaymentSelection()) }.only
                }
                reduce(PaymentSetupFailedReducer)
                reduce<PaymentSelectionChange.PaymentMethodSelected> { change ->
                    updateBookingInfo {
                        when (val selection = paymentSelection) {
                            is PaymentSelection.Present -> copy(paymentSelection = selection.copy(selected = change.paymentMethod))
                            else -> this
                        }
                    }.only
                }
            }
            events {
                source {
                    // Reduces the state to the booking step's ride id so that distinctUntilChanged
                    // reloads only when that id changes. switchMap drops an unfinished load when
                    // the id changes or the booking step is left.
                    knot.state
                        .map { state -> ((state as? State.Ready)?.step as? Step.Booking)?.rideId.toOptional() }
                        .distinctUntilChanged()
                        .switchMap { rideId ->
                            if (rideId.value == null) {
                                // Outside a booking step nothing is loaded and no change is
                                // emitted.
                                Observable.empty()
                            } else {
                                // Any load error becomes a PaymentSetupFailed change with a fixed
                                // message, so a failed load does not end the event source.
                                loadPaymentSetupAction()
                                    .map<PaymentSelectionChange> { PaymentSelectionChange.PaymentSetupLoaded(it) }
                                    .onErrorReturnItem(
                                        PaymentSelectionChange.PaymentSetupFailed(TextRef.stringRes(R.string.payment_setup_failed))
                                    )
                                    .toObservable()
                            }
                        }
                }
            }
        }
    }
}

@Module
internal abstract class PaymentSelectionDelegateModule {
    @Binds
    abstract fun bindPaymentSelectionDelegate(implementation: DefaultPaymentSelectionDelegate): PaymentSelectionDelegate

    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultPaymentSelectionDelegate): PrimeRegistrar<State>
}
