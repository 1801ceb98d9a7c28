/*
 * Global access to the product action; instance must be set before first read.
 */
package com.dormeria.lib.product

interface ProductComponent {

    companion object {
        lateinit var instance: ProductComponent
    }

    fun getAllProductsAction(): GetAllProductsAction
}
