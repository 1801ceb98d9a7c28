/*
 * Effects that the drawer's knot pushes onto its signal subject.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct

/**
 * One-off effects the drawer's view carries out.
 */
internal sealed class Signal {
    data class ShowUrl(val url: String) : Signal()

    data class ShowProductPickerDialog(
        val products: List<ApiProduct>,
        val selectedProduct: ApiProduct,
    ) : Signal()

    /**
     * Sent after a product choice and carries the new product's name.
     */
    data class ProductSelectionChanged(val productName: String) : Signal()
}
