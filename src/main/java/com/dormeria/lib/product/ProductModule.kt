/*
 * Binds GetAllProductsAction to DefaultGetAllProductsAction built on the BootstrapRepository. The
 * provider is unscoped, so each request creates a new instance.
 */
package com.dormeria.lib.product

import com.dormeria.plugins.bootstrap.BootstrapRepository
import dagger.Module
import dagger.Provides

@Module
class ProductModule {

    @Provides
    @JvmName("provideGetAllProductsAction\$lib_product_release")
    internal fun provideGetAllProductsAction(bootstrapRepository: BootstrapRepository): GetAllProductsAction =
        DefaultGetAllProductsAction(bootstrapRepository)
}
