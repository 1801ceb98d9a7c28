/*
 * Looks up the logo for the action's product id, then emits it to the collector as a single
 * `Change.ProductLogo`. The lookup finishes before anything is emitted.
 */
package com.dormeria.ui.screens.main

import com.dormeria.ui.screens.main.actions.GetLogoForProductAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Change>.emitProductLogo(
    action: Action.LoadProductLogo,
    getLogoForProductAction: GetLogoForProductAction,
) {
    val change = Change.ProductLogo(
        logo = getLogoForProductAction(action.productId)
    )

    emitAll(flowOf(change))
}
