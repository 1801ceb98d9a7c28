package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import io.reactivex.Single

fun interface UpdateSelectedProductAction {
    /**
     * Selects the product with the id and emits it; fails when the products cannot be loaded or
     * none has the id.
     */
    operator fun invoke(productId: String): Single<ApiProduct>
}
