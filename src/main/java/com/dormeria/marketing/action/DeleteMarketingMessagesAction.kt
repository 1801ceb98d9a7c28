package com.dormeria.marketing.action

/**
 * Removes the messages with the given ids from the marketing inbox.
 */
fun interface DeleteMarketingMessagesAction {
    operator fun invoke(ids: Set<String>)
}
