package com.dormeria.lib.product.picker.primer.action

interface ShouldShowProductPickerPrimerAction {

    /**
     * Selects the only product by itself; with several products and none of them selected the
     * user has to choose one.
     */
    suspend operator fun invoke(): Result

    sealed class Result {
        object ShowPrimer : Result()

        data class ProductSelected(val productId: String) : Result()
    }
}
