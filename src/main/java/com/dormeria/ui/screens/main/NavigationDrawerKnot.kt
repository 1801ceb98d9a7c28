/*
 * Builds the drawer's knot. The reducer turns each Change into the next State plus the Actions to
 * run. Loads in the actions block feed Changes back into the reducer. Watched actions save the
 * product choice or push Signals onto the given subject for the view. Picking a product updates
 * the state and also triggers a save, a new logo load and a signal.
 */
package com.dormeria.ui.screens.main

import com.dormeria.lib.logger.logError
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.ui.screens.main.actions.GetLogoForProductAction
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxMaybe

/**
 * Every Start loads the drawer's data again, then the selected product's logo. Clicks that need
 * data do nothing before it is loaded.
 */
internal fun createKnot(
    signal: PublishSubject<Signal>,
    loadNavigationDrawerInitialDataAction: LoadNavigationDrawerInitialDataAction,
    getLogoForProductAction: GetLogoForProductAction,
    saveSelectedProductAction: SaveSelectedProductAction,
): Knot<State, Change> = knot<State, Change, Action> {
    state {
        initial = State.Init
    }
    changes {
        // A reload keeps the logo of the previous Ready state, so the old logo stays visible until
        // the logo for the newly selected product arrives.
        reduce { change ->
            when (change) {
                // The current state is kept, so a reload never drops back to Init.
                Change.Start -> this + Action.LoadInitialData
                is Change.InitialDataLoaded -> State.Ready(
                    usersName = change.data.usersName,
                    features = change.data.features,
                    selectedProduct = change.data.selectedProduct,
                    products = change.data.products,
                    logo = (this as? State.Ready)?.logo,
                    imprintUrl = change.data.imprintUrl,
                ) + Action.LoadProductLogo(change.data.selectedProduct.id)
                is Change.ProductLogo -> when (this) {
                    is State.Ready -> copy(logo = change.logo).only
                    // A logo that arrives before any data is loaded is dropped.
                    State.Init -> only
                }
                Change.ProductPickerClicked -> when (this) {
                    is State.Ready -> this + Action.SendSignal(Signal.ShowProductPickerDialog(products, selectedProduct))
                    State.Init -> only
                }
                is Change.ProductSelected -> when (this) {
                    is State.Ready -> copy(selectedProduct = change.product) +
                        Action.SaveSelectedProduct(change.product.id) +
                        Action.LoadProductLogo(change.product.id) +
                        Action.SendSignal(Signal.ProductSelectionChanged(change.product.name))
                    State.Init -> only
                }
                Change.ImprintClicked -> when (this) {
                    is State.Ready -> this + Action.SendSignal(Signal.ShowUrl(imprintUrl))
                    State.Init -> only
                }
            }
        }
    }
    actions {
        perform<Action.LoadInitialData> {
            // switchMapMaybe drops a pending load when a new Start arrives. A failed load is
            // logged and produces no Change, so the state stays as it was.
            switchMapMaybe {
                rxMaybe<Change> {
                    try {
                        Change.InitialDataLoaded(loadNavigationDrawerInitialDataAction())
                    } catch (exception: Exception) {
                        logError(exception = exception)
                        null
                    }
                }
            }
        }
        perform<Action.LoadProductLogo> {
            // switchMap drops the previous product's logo load, so a late logo for an older
            // product can't overwrite the newest one.
            switchMap { action -> flow { emitProductLogo(action, getLogoForProductAction) }.asObservable() }
        }
        // Saving produces no Change.
        watch<Action.SaveSelectedProduct> { saveSelectedProductAction(it.productId) }
        watch<Action.SendSignal> { signal.onNext(it.signal) }
    }
}
