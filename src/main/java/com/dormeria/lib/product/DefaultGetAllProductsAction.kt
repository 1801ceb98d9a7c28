/*
 * Awaits the bootstrap from the repository and wraps its product list in Success. Any other
 * failure is logged and turned into Error, so callers receive a result instead of an exception.
 */
package com.dormeria.lib.product

import com.dormeria.lib.logger.logError
import com.dormeria.plugins.bootstrap.BootstrapRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await

/**
 * The products are the ones the bootstrap lists.
 */
internal class DefaultGetAllProductsAction(
    private val bootstrapRepository: BootstrapRepository,
) : GetAllProductsAction {

    override suspend fun fetchProductsResult(): GetAllProductsAction.Result {
        return try {
            GetAllProductsAction.Result.Success(bootstrapRepository.getBootstrap().await().products)
        } catch (cancellationException: CancellationException) {
            // Cancellation is an Exception too; rethrowing it keeps coroutine cancellation from
            // being turned into Error.
            throw cancellationException
        } catch (exception: Exception) {
            // Logged under this class's name through the extension, only when errors are loggable.
            logError(exception = exception)
            GetAllProductsAction.Result.Error
        }
    }
}
