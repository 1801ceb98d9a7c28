/*
 * Feeds DefaultGetLogoForProductAction a stub bootstrap and product list, then checks which logo
 * it picks. It uses the product's own light and dark avatars when both exist and the provider's
 * otherwise. It gives null when even the bootstrap fails.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiAvatar
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProvider
import com.dormeria.feature.ride.creation.actions.product
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.GetAllProductsAction.Result
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric, for the platform log the action writes failures to. */
@RunWith(RobolectricTestRunner::class)
class DefaultGetLogoForProductActionTest {

    /**
     * Builds an avatar with a single version URL. A null URL models a missing logo.
     */
    private fun avatar(url: String?) = ApiAvatar(ApiAvatar.Versions(ApiAvatar.Version(url)))

    /**
     * Only the provider's light and dark avatars matter here; every other field is empty or false.
     */
    private val bootstrap = ApiBootstrap(
        clientInfo = ApiClientInfo(),
        provider = ApiProvider(
            imprintUrl = null,
            avatar = avatar("provider-light"), avatarDarkmode = avatar("provider-dark"),
            features = ApiProvider.Features(false, false, false, false, false, false, false),
            paymentMethodTypes = emptyList(), paymentServiceProvider = null, logPayTypes = null, stripeTypes = null,
        ),
        products = emptyList(),
        hasFailedPayments = false,
    )

    /**
     * One product has both logos, the other lacks the dark one.
     */
    private val products = Result.Success(
        listOf(
            product().copy(id = "with-logo", avatar = avatar("light"), avatarDarkmode = avatar("dark")),
            product().copy(id = "without-dark", avatar = avatar("light"), avatarDarkmode = avatar(null)),
        )
    )

    /**
     * Defaults to the successful product list and a bootstrap that succeeds, and runs the action
     * for one product id.
     */
    private fun logo(productId: String, products: Result = this.products, bootstrap: Single<ApiBootstrap> = Single.just(this.bootstrap)) =
        runBlocking {
            DefaultGetLogoForProductAction(
                object : BootstrapRepository {
                    override fun getBootstrap() = bootstrap
                },
                object : GetAllProductsAction {
                    override suspend fun fetchProductsResult() = products
                },
            )(productId)
        }

    @Test
    fun `gives the product's logo`() {
        assertEquals(Avatar("light", "dark"), logo("with-logo"))
    }

    @Test
    fun `falls back to the provider's logo`() {
        val providerLogo = Avatar("provider-light", "provider-dark")
        // A missing dark URL is enough to fall back. The product's light URL is not mixed with the
        // provider's dark one.
        assertEquals(providerLogo, logo("without-dark"))
        assertEquals(providerLogo, logo("unknown"))
        // The provider's logo is also used when fetching products fails.
        assertEquals(providerLogo, logo("with-logo", products = Result.Error))
    }

    @Test
    fun `gives none when the bootstrap fails`() {
        // Gives null once both the product list and the bootstrap fail.
        assertNull(logo("with-logo", products = Result.Error, bootstrap = Single.error(IOException())))
    }
}
