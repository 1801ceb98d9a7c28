package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.actions.PaymentSetup
import com.dormeria.feature.ride.creation.domain.BookingInfo
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.textref.TextRef

/**
 * The payment method the ride is booked with, among the [PaymentSelection.Present.options].
 */
sealed class PaymentSelection {
    /** The ride is booked without a payment method. */
    object None : PaymentSelection()

    data class Present(val selected: PaymentMethod, val options: List<PaymentMethod>) : PaymentSelection()

    /** The payment setup could not be loaded; [userMessage] tells the user. */
    data class Failed(val userMessage: TextRef) : PaymentSelection()
}

sealed class PaymentSelectionChange {
    data class PaymentSetupLoaded(val paymentSetup: PaymentSetup) : PaymentSelectionChange()
    data class PaymentSetupFailed(val userMessage: TextRef) : PaymentSelectionChange()
    data class PaymentMethodSelected(val paymentMethod: PaymentMethod) : PaymentSelectionChange()
}

/**
 * The preferred method comes first and is selected; without one, the first method is.
 */
internal fun PaymentSetup.toPaymentSelection(): PaymentSelection {
    val options = methods.sortedByDescending { it == preferred }
    return options.firstOrNull()?.let { PaymentSelection.Present(selected = it, options = options) } ?: PaymentSelection.None
}

/**
 * Only a booking step has booking info; any other state stays as it is.
 */
internal fun State.updateBookingInfo(update: BookingInfo.() -> BookingInfo): State = when {
    this is State.Ready && step is Step.Booking -> copy(step = step.copy(info = (step.info ?: BookingInfo()).update()))
    else -> this
}

internal fun State.bookingInfo(): BookingInfo? = ((this as? State.Ready)?.step as? Step.Booking)?.info
