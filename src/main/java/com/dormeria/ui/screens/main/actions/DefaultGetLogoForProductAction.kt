/*
 * Resolves a product's light and dark logo URLs, loading the bootstrap and the product list
 * concurrently. The matching product's small avatar URLs are used when both exist; otherwise the
 * bootstrap provider's small avatars are used. Any non-cancellation exception is logged and gives
 * null.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.lib.logger.logError
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException

public class DefaultGetLogoForProductAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val getAllProductsAction: GetAllProductsAction,
) : GetLogoForProductAction {

    override suspend operator fun invoke(productId: String): Avatar? {
        return try {
            coroutineScope {
                // Both loads start at once; the bootstrap is awaited only in the fallback branch,
                // but coroutineScope still waits for it before returning.
                val bootstrapDeferred = async {
                    bootstrapRepository.getBootstrap().await()
                }

                val productsDeferred = async {
                    getAllProductsAction.fetchProductsResult()
                }

                // An Error result is treated like an unknown product, so the bootstrap fallback
                // applies.
                val allProducts = when (val result = productsDeferred.await()) {
                    is GetAllProductsAction.Result.Success -> result.products

                    GetAllProductsAction.Result.Error -> null
                }

                allProducts
                    ?.firstOrNull { it.id == productId }
                    ?.let { product ->
                        val avatarUrl = product.avatar?.versions?.small?.url
                        val avatarUrlDarkMode = product.avatarDarkmode?.versions?.small?.url

                        // A product with only one of the two URLs gives null here, which also
                        // triggers the fallback below.
                        if (avatarUrl != null && avatarUrlDarkMode != null) {
                            Avatar(avatarUrl, avatarUrlDarkMode)
                        } else {
                            null
                        }
                    } ?: run {
                    // Reached when the product list failed, has no product with this id, or lacks
                    // either URL.
                    val bootstrap = bootstrapDeferred.await()

                    val avatarUrl = bootstrap.provider.avatar?.versions?.small?.url
                    val avatarUrlDarkMode = bootstrap.provider.avatarDarkmode?.versions?.small?.url

                    if (avatarUrl != null && avatarUrlDarkMode != null) {
                        Avatar(avatarUrl, avatarUrlDarkMode)
                    } else {
                        null
                    }
                }
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            logError(exception = exception)
            null
        }
    }
}
