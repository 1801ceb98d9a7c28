package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct

/**
 * What the product picker lists; the handler takes the product the user picks.
 */
data class ProductPickerDialogData(
    val products: List<ApiProduct>,
    val selectedProduct: ApiProduct,
    val optionSelectionHandler: (ApiProduct) -> Unit,
)
