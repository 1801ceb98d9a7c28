/*
 * Stores the given product id as the user's selected product.
 */
package com.dormeria.lib.product.picker.action

interface SaveSelectedProductAction {
    operator fun invoke(productId: String)
}
