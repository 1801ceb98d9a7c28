/*
 * Fetches all products, picks the one with the given id, saves it as the selected product and
 * emits it. The suspending fetch is wrapped in an Rx Single.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

class DefaultUpdateSelectedProductAction @Inject constructor(
    private val getAllProductsAction: GetAllProductsAction,
    private val saveSelectedProductAction: SaveSelectedProductAction,
) : UpdateSelectedProductAction {

    override fun invoke(productId: String): Single<ApiProduct> = rxSingle {
        // If no product has the id, first throws NoSuchElementException. If the load fails, error
        // throws IllegalStateException. Either way the Single fails and nothing is saved.
        when (val result = getAllProductsAction.fetchProductsResult()) {
            is GetAllProductsAction.Result.Success -> result.products.first { it.id == productId }
            GetAllProductsAction.Result.Error -> error("Could not load products")
        }.also { saveSelectedProductAction(it.id) }
    }
}
