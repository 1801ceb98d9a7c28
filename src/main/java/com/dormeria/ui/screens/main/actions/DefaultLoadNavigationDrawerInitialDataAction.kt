/*
 * Gathers the drawer's data from the bootstrap, the user profile and the stored product choice,
 * and maps the provider's feature flags into drawer entries.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.screens.main.MessageCenterState
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

/**
 * The user's name from the profile, features, products and imprint from the bootstrap. Fails while
 * no known product is selected.
 */
class DefaultLoadNavigationDrawerInitialDataAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
    private val getSelectedProductAction: GetSelectedProductAction,
) : LoadNavigationDrawerInitialDataAction {

    override suspend fun invoke(): LoadNavigationDrawerInitialDataAction.Data {
        // The three reads run one after another, each awaited. An error from any of them is thrown
        // out of invoke, which the drawer knot logs.
        val bootstrap = bootstrapRepository.getBootstrap().await()
        val user = userProfileRepository.getUserProfile().await()
        val selectedProductId = getSelectedProductAction()
        // The message-centre flag becomes Visible or Hidden. The payments, promo-code and referral
        // flags are copied as they are.
        val features = bootstrap.provider.features

        // first throws NoSuchElementException when no bootstrap product has the stored id. For
        // example, a stored id of "b" with products "a" and "c" throws. A null imprint URL becomes
        // an empty string.
        return LoadNavigationDrawerInitialDataAction.Data(
            usersName = user.firstName to user.lastName,
            features = NavigationDrawerFeatures(
                messageCenterState = if (features.messageCenter) MessageCenterState.Visible else MessageCenterState.Hidden,
                payments = features.payments,
                promoCode = features.promoCodes,
                referrals = features.referrals,
            ),
            selectedProduct = bootstrap.products.first { it.id == selectedProductId },
            products = bootstrap.products,
            imprintUrl = bootstrap.provider.imprintUrl.orEmpty(),
        )
    }
}
