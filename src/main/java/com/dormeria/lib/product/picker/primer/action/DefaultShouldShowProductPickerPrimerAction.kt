/*
 * Decides whether the user must pick a product. A stored id that matches a loaded product wins, a
 * lone product is saved and chosen, and anything else shows the primer.
 */
package com.dormeria.lib.product.picker.primer.action

import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.utils.rx.SharedPreferenceListener
import kotlinx.coroutines.rx2.await

internal class DefaultShouldShowProductPickerPrimerAction(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: SharedPreferenceListener<String>,
    private val saveSelectedProductAction: SaveSelectedProductAction,
) : ShouldShowProductPickerPrimerAction {

    override suspend fun invoke(): ShouldShowProductPickerPrimerAction.Result {
        val products = when (val result = getAllProductsAction.fetchProductsResult()) {
            is GetAllProductsAction.Result.Success -> result.products
            // A failed load throws IllegalStateException to the caller instead of returning a
            // result.
            GetAllProductsAction.Result.Error -> error("Products could not be loaded")
        }
        // Awaits only the listener's first emission and unwraps it with value.
        val selectedProductId = selectedProductIdListener.values.firstOrError().await().value

        // For example, products [A, B] with B stored gives ProductSelected(B); nothing stored with
        // only [A] saves A first; nothing stored with [A, B] or an empty list gives ShowPrimer.
        val product = products.firstOrNull { it.id == selectedProductId }
            ?: products.singleOrNull()?.also { saveSelectedProductAction(it.id) }
            ?: return ShouldShowProductPickerPrimerAction.Result.ShowPrimer

        return ShouldShowProductPickerPrimerAction.Result.ProductSelected(product.id)
    }
}
