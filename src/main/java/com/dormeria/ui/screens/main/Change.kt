/*
 * Inputs that the drawer's knot reduces: start, loaded data, the product logo, and the user's
 * clicks and product choice.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct
import com.dormeria.ui.screens.main.actions.Avatar
import com.dormeria.ui.screens.main.actions.LoadNavigationDrawerInitialDataAction

internal sealed class Change {
    /**
     * Every Start reloads the drawer's data, even when the data is already loaded.
     */
    object Start : Change()

    data class InitialDataLoaded(val data: LoadNavigationDrawerInitialDataAction.Data) : Change()

    data class ProductLogo(val logo: Avatar?) : Change()

    object ProductPickerClicked : Change()

    data class ProductSelected(val product: ApiProduct) : Change()

    object ImprintClicked : Change()
}
