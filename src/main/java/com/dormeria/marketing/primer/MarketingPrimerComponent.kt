/*
 * Gives holders of this component the action deciding whether to show the marketing primer.
 */
package com.dormeria.marketing.primer

import com.dormeria.marketing.primer.action.ShouldShowMarketingPrimerAction

interface MarketingPrimerComponent {
    fun shouldShowMarketingPrimerAction(): ShouldShowMarketingPrimerAction
}
