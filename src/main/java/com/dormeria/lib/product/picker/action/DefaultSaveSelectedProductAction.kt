/*
 * Writes the given id as is, so saving an empty id later reads back as null.
 */
package com.dormeria.lib.product.picker.action

import com.dormeria.lib.local.storage.PersistedValue

internal class DefaultSaveSelectedProductAction(
    private val selectedProductId: PersistedValue<String>,
) : SaveSelectedProductAction {

    override fun invoke(productId: String) {
        selectedProductId.set(productId)
    }
}
