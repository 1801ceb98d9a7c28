/*
 * Work that the drawer's reducer requests; the knot performs or watches each one.
 */
package com.dormeria.ui.screens.main

internal sealed class Action {
    object LoadInitialData : Action()

    data class LoadProductLogo(val productId: String) : Action()

    data class SaveSelectedProduct(val productId: String) : Action()

    data class SendSignal(val signal: Signal) : Action()
}
