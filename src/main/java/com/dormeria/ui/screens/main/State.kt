/*
 * Defines the drawer's states. `Init` carries nothing, and `Ready` holds everything the drawer
 * displays. The view model reads only `Ready`, so the drawer stays empty until data is loaded.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct
import com.dormeria.ui.screens.main.actions.Avatar
import com.dormeria.ui.screens.main.actions.NavigationDrawerFeatures

internal sealed class State {

    object Init : State()

    data class Ready(
        val usersName: Pair<String, String>,
        val features: NavigationDrawerFeatures,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val logo: Avatar?,
        val imprintUrl: String,
    ) : State()
}
