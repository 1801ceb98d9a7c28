package com.dormeria.lib.product.picker.action

interface GetSelectedProductAction {

    /**
     * The id of the selected product; null while none was picked.
     */
    operator fun invoke(): String?
}
