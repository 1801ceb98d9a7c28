/*
 * Reads the stored id; ifEmpty turns a stored empty id into null, meaning nothing picked.
 */
package com.dormeria.lib.product.picker.action

import com.dormeria.lib.local.storage.PersistedValue

internal class DefaultGetSelectedProductAction(
    private val selectedProductId: PersistedValue<String>,
) : GetSelectedProductAction {

    override fun invoke(): String? = selectedProductId.get().ifEmpty { null }
}
