/*
 * Builds the drawer's state machine ("knot") from a signal subject and three actions, and exposes
 * it to the screen. Screen events enter as changes through `knot.change`. Each drawer field is a
 * stream read only from `State.Ready`, so nothing is emitted while the state is `Init`, and
 * unchanged values are dropped. One-off effects come from the `signal` subject instead. `onStart`
 * must be called for `Change.Start` to reach the knot.
 */
package com.dormeria.ui.screens.main

import com.dormeria.R
import com.dormeria.dagger.IokiEnvironment
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.lib.user.actions.LogoutUserAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.main.actions.GetLogoForProductAction
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class DefaultNavigationDrawerViewModel @Inject constructor(
    private val logoutUserAction: LogoutUserAction,
    loadNavigationDrawerInitialDataAction: LoadNavigationDrawerInitialDataAction,
    getLogoForProductAction: GetLogoForProductAction,
    @IokiEnvironment
    override val environmentText: Optional<String>,
    saveSelectedProductAction: SaveSelectedProductAction,
) : NavigationDrawerViewModel() {

    /**
     * A `PublishSubject` keeps no history, so a signal sent while no one is subscribed to the
     * action streams is lost.
     */
    private val signal = PublishSubject.create<Signal>()
    /**
     * The knot is added to the base class's `disposables`, so its subscriptions are dropped with
     * the rest of them.
     */
    internal val knot = createKnot(
        signal,
        loadNavigationDrawerInitialDataAction,
        getLogoForProductAction,
        saveSelectedProductAction,
    ).also { disposables.add(it) }

    private val whenStateReady = knot.state
        .ofType<State.Ready>()

    override val usersName = whenStateReady
        .map { it.usersName }
        .distinctUntilChanged()

    override val messageCenter = whenStateReady
        .map { it.features.messageCenterState }
        .distinctUntilChanged()

    override val paymentsOptionEnabled = whenStateReady
        .map { it.features.payments }
        .distinctUntilChanged()

    override val promoCodesEnabled = whenStateReady
        .map { it.features.promoCode }
        .distinctUntilChanged()

    override val referralsEnabled = whenStateReady
        .map { it.features.referrals }
        .distinctUntilChanged()

    /**
     * The picker only makes sense with a choice: one product gives false, two or more give true.
     */
    override val productPickerVisible = whenStateReady
        .map { it.products.size > 1 }
        .distinctUntilChanged()

    override val selectedProductName = whenStateReady
        .map { it.selectedProduct.name }
        .distinctUntilChanged()

    override val actionShowUrl = signal.ofType<Signal.ShowUrl>()
        .map { it.url }

    override val actionShowProductPickerDialog = signal.ofType<Signal.ShowProductPickerDialog>()
        .map {
            ProductPickerDialogData(
                products = it.products,
                selectedProduct = it.selectedProduct,
                // Forwards the picked product back into the knot
                optionSelectionHandler = { product -> knot.change.accept(Change.ProductSelected(product)) }
            )
        }

    override val actionProductChanged = signal.ofType<Signal.ProductSelectionChanged>()
        .map { TextRef.stringRes(R.string.product_picker_product_changed, it.productName) }

    /**
     * The logo is wrapped in an `Optional` because RxJava streams cannot carry null, so a product
     * without a logo still emits an empty value.
     */
    override val productLogo = knot.state.ofType<State.Ready>()
        .map { it.logo.toOptional() }
        .distinctUntilChanged()

    override fun logOut() {
        logoutUserAction()
    }

    override fun onStart() {
        knot.change.accept(Change.Start)
    }

    override fun onProductPickerClicked() {
        knot.change.accept(Change.ProductPickerClicked)
    }

    override fun onImprintClicked() {
        knot.change.accept(Change.ImprintClicked)
    }
}
