package com.dormeria.ui.screens.payment.credits

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

/**
 * The service credits screen: the method credits are paid with (null when the user stored none).
 */
data class State(
    val loading: Boolean = true,
    val paymentMethod: PaymentMethod? = null,
    val purchasing: Boolean = false,
)

sealed class Change {
    data class Loaded(val paymentMethod: PaymentMethod?) : Change()
    object LoadFailed : Change()
    data class BuyCredits(val hostFragment: Fragment, val amount: Money) : Change()
    data class Purchased(val result: PurchaseResult<Unit>) : Change()
}

sealed class Action {
    data class Purchase(val hostFragment: Fragment, val paymentMethod: PaymentMethod, val amount: Money) : Action()
    object OpenAddPaymentMethodScreen : Action()
    data class ShowMessage(val message: TextRef) : Action()
}

/** What the screen does once: show a message, or open the screen to add a payment method. */
sealed class SideEffect {
    data class ShowMessage(val message: TextRef) : SideEffect()
    data class OpenAddPaymentMethodScreen(val type: PaymentMethod.Type) : SideEffect()
}
