package com.dormeria.marketing

import com.dormeria.marketing.action.DeleteMarketingMessagesAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import io.reactivex.Observable

interface MarketingComponent {

    companion object {
        lateinit var instance: MarketingComponent
    }

    fun streamMarketingMessagesAction(): StreamMarketingMessagesAction

    fun deleteMarketingMessagesAction(): DeleteMarketingMessagesAction

    /**
     * Emits each time the marketing service asks to open the message centre.
     */
    fun messageCenterStream(): Observable<Unit>
}
