/*
 * Loads the product list as a value: Success with the products, or Error.
 */
package com.dormeria.lib.product

import com.dormeria.api.models.ApiProduct

interface GetAllProductsAction {

    suspend fun fetchProductsResult(): Result

    sealed class Result {
        data class Success(val products: List<ApiProduct>) : Result()

        object Error : Result()
    }
}
