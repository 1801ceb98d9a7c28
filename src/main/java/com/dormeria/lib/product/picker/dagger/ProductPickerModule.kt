/*
 * Both the listener and the PersistedValue are bound under SelectedProductId and read the same
 * preference key. The get and save actions are built on that PersistedValue, so a save writes the
 * key the listener reads. A missing key reads back as an empty string, which the get action turns
 * into null. For example, nothing saved yet gives null from GetSelectedProductAction.
 */
package com.dormeria.lib.product.picker.dagger

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.product.picker.action.DefaultGetSelectedProductAction
import com.dormeria.lib.product.picker.action.DefaultSaveSelectedProductAction
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.utils.rx.SharedPreferenceListener
import dagger.Module
import dagger.Provides

/**
 * Shared by the listener and the persisted value; renaming it leaves ids saved under the old key
 * unread.
 */
private const val SELECTED_PRODUCT_ID_KEY = "selectedProductId"

@Module
class ProductPickerModule {

    @Provides
    @SelectedProductId
    @JvmName("provideSelectedProductIdListener\$lib_product_picker_release")
    internal fun provideSelectedProductIdListener(sharedPreferences: SharedPreferences): SharedPreferenceListener<String> =
        SharedPreferenceListener(sharedPreferences, SELECTED_PRODUCT_ID_KEY) { key -> getString(key, null) }

    /**
     * Empty while no product has been picked.
     */
    @Provides
    @SelectedProductId
    @JvmName("provideSelectedProductPersistedValue\$lib_product_picker_release")
    internal fun provideSelectedProductPersistedValue(sharedPreferences: SharedPreferences): PersistedValue<String> =
        object : PersistedValue<String> {
            override fun get(): String = sharedPreferences.getString(SELECTED_PRODUCT_ID_KEY, null).orEmpty()
            // edit from core-ktx applies asynchronously by default; the in-memory value changes at
            // once, so a following get sees it.
            override fun set(value: String) = sharedPreferences.edit { putString(SELECTED_PRODUCT_ID_KEY, value) }
        }

    @Provides
    @JvmName("provideSaveSelectedProductAction\$lib_product_picker_release")
    internal fun provideSaveSelectedProductAction(
        @SelectedProductId selectedProductId: PersistedValue<String>,
    ): SaveSelectedProductAction = DefaultSaveSelectedProductAction(selectedProductId)

    @Provides
    fun provideGetSelectedProductAction(
        @SelectedProductId selectedProductId: PersistedValue<String>,
    ): GetSelectedProductAction = DefaultGetSelectedProductAction(selectedProductId)
}
