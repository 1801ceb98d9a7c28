/*
 * Wires the service credits screen: a knot plus one app-wide subject that carries its side effects
 * to CreditsViewModel. The reducer tracks loading, the payment method and whether a purchase is in
 * flight. Changes come from the view (BuyCredits), from the start-up load and from finished
 * purchases. Purchase feeds a Change back to the reducer, while the other two actions only push a
 * SideEffect.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.R
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.actions.PurchaseServiceCreditsAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.credits.actions.LoadInitialCreditDataAction
import dagger.Module
import dagger.Provides
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Singleton

@Module
class CreditsModule {

    /**
     * Loads the payment method at start. Buying credits without one opens the screen to add one;
     * with one it pays through the payment service provider and tells the user the outcome.
     */
    @Provides
    internal fun creditsKnot(
        purchaseServiceCreditsAction: PurchaseServiceCreditsAction,
        loadInitialCreditDataAction: LoadInitialCreditDataAction,
        getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
        sideEffectSubject: Subject<SideEffect>,
    ): Knot<State, Change> = knot<State, Change, Action> {
        state { initial = State() }
        changes {
            reduce { change ->
                when (change) {
                    is Change.Loaded -> copy(loading = false, paymentMethod = change.paymentMethod).only
                    Change.LoadFailed ->
                        copy(loading = false) + Action.ShowMessage(TextRef.stringRes(R.string.common_error_generic))
                    is Change.BuyCredits -> when {
                        // While a purchase is in flight, further taps are ignored, so a second
                        // purchase can't start until Purchased clears the flag.
                        purchasing -> only
                        // The state is left as it is; paymentMethod is set only by the start-up
                        // load.
                        paymentMethod == null -> this + Action.OpenAddPaymentMethodScreen
                        else -> copy(purchasing = true) + Action.Purchase(change.hostFragment, paymentMethod, change.amount)
                    }
                    is Change.Purchased -> copy(purchasing = false) + Action.ShowMessage(change.result.message())
                }
            }
        }
        actions {
            perform<Action.Purchase> {
                // The hostFragment travels with the action to the purchase call, and each
                // PurchaseResult, success or not, becomes Purchased.
                switchMapSingle { purchaseServiceCreditsAction(it.hostFragment, it.paymentMethod, it.amount) }
                    .map<Change> { Change.Purchased(it) }
            }
            perform<Action.OpenAddPaymentMethodScreen> {
                // A failed lookup becomes empty, and an empty lookup opens nothing. Because of
                // ignoreElements, this action never produces a Change.
                switchMapMaybe { getAddPaymentMethodScreenAction().onErrorComplete() }
                    .doOnNext { sideEffectSubject.onNext(SideEffect.OpenAddPaymentMethodScreen(it)) }
                    .ignoreElements()
                    .toObservable()
            }
            watch<Action.ShowMessage> { sideEffectSubject.onNext(SideEffect.ShowMessage(it.message)) }
        }
        events {
            source {
                // The source's value is null when the user has no method. A failed load becomes
                // LoadFailed, which ends loading and shows the generic error.
                loadInitialCreditDataAction()
                    .map<Change> { Change.Loaded(it.value) }
                    .onErrorReturnItem(Change.LoadFailed)
                    .toObservable()
            }
        }
    }

    /**
     * The view model's side effects are this same singleton subject, seen as an Observable. A
     * PublishSubject keeps nothing, so effects pushed while nobody subscribes are lost.
     */
    @Provides
    internal fun creditsSideEffectObservable(subject: Subject<SideEffect>): Observable<SideEffect> = subject

    /**
     * One Subject for the whole app, so the side effects the knot emits reach the observable
     * the view model reads.
     */
    @Provides
    @Singleton
    internal fun creditsSideEffectSubject(): Subject<SideEffect> = PublishSubject.create()

    /**
     * UnknownError prefers the message it carries and falls back to the generic error.
     * ConnectivityError maps to the no-connection text.
     */
    private fun PurchaseResult<Unit>.message(): TextRef = when (this) {
        is PurchaseResult.Success -> TextRef.stringRes(R.string.credits_purchased)
        is PurchaseResult.UnknownError -> errorMessage ?: TextRef.stringRes(R.string.common_error_generic)
        PurchaseResult.ConnectivityError -> TextRef.stringRes(R.string.common_no_connection)
    }
}
