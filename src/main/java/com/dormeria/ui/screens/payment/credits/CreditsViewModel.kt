/*
 * Shows the credits knot's state and side effects to the view and turns buy taps into BuyCredits
 * changes.
 */
package com.dormeria.ui.screens.payment.credits

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.dormeria.domain.payment.models.Money
import de.halfbit.knot.Knot
import io.reactivex.Observable
import javax.inject.Inject

class CreditsViewModel @Inject constructor(
    private val knot: Knot<State, Change>,
    val sideEffects: Observable<SideEffect>,
) : ViewModel() {

    val state: Observable<State> = knot.state

    fun onBuyCreditsClicked(hostFragment: Fragment, amount: Money) {
        // The fragment is passed along because the purchase action needs it.
        knot.change.accept(Change.BuyCredits(hostFragment, amount))
    }

    override fun onCleared() {
        // Disposing the knot stops its running actions and event sources.
        knot.dispose()
    }
}
