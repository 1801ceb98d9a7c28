/*
 * Global access to the selected-product actions. instance is lateinit, so it must be assigned
 * before any screen uses them.
 */
package com.dormeria.lib.product.picker.dagger

import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction

interface ProductPickerComponent {

    companion object {
        lateinit var instance: ProductPickerComponent
    }

    fun getSelectedProductAction(): GetSelectedProductAction

    fun saveSelectedProductAction(): SaveSelectedProductAction
}
