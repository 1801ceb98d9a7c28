/*
 * Loads everything the navigation drawer shows in one suspend call. Its Binder makes
 * DefaultLoadNavigationDrawerInitialDataAction the implementation that Dagger injects.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiProduct
import dagger.Binds
import dagger.Module

interface LoadNavigationDrawerInitialDataAction {

    suspend operator fun invoke(): Data

    /**
     * [usersName] is first name to last name.
     */
    data class Data(
        val usersName: Pair<String, String>,
        val features: NavigationDrawerFeatures,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val imprintUrl: String,
    )

    @Module
    abstract class Binder {
        @Binds
        abstract fun bindLoadNavigationDrawerInitialDataAction(
            action: DefaultLoadNavigationDrawerInitialDataAction,
        ): LoadNavigationDrawerInitialDataAction
    }
}
