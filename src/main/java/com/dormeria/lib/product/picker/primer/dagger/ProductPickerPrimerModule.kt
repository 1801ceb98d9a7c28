/*
 * Provides ShouldShowProductPickerPrimerAction as its default implementation, built from the
 * action that loads all products, the selected product id listener qualified by SelectedProductId,
 * and the action that saves a selection.
 */
package com.dormeria.lib.product.picker.primer.dagger

import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.lib.product.picker.dagger.SelectedProductId
import com.dormeria.lib.product.picker.primer.action.DefaultShouldShowProductPickerPrimerAction
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction
import com.dormeria.utils.rx.SharedPreferenceListener
import dagger.Module
import dagger.Provides

@Module
class ProductPickerPrimerModule {

    /**
     * The method is internal to this module, and the JvmName sets the JVM method name that Java
     * callers, such as Dagger's generated factory, use.
     */
    @Provides
    @JvmName("provideShouldShowProductPrimerAction\$lib_product_picker_release")
    internal fun provideShouldShowProductPrimerAction(
        getAllProductsAction: GetAllProductsAction,
        @SelectedProductId selectedProductIdListener: SharedPreferenceListener<String>,
        saveSelectedProductAction: SaveSelectedProductAction,
    ): ShouldShowProductPickerPrimerAction = DefaultShouldShowProductPickerPrimerAction(
        getAllProductsAction,
        selectedProductIdListener,
        saveSelectedProductAction,
    )
}
