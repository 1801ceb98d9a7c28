package com.dormeria.lib.product.picker.dagger

import javax.inject.Qualifier

/**
 * The id of the product the user picked, kept in shared preferences.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SelectedProductId
