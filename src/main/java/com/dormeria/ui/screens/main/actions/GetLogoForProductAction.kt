/*
 * Contract for looking up a product's logo pair, or null.
 */
package com.dormeria.ui.screens.main.actions

interface GetLogoForProductAction {

    suspend operator fun invoke(productId: String): Avatar?
}
