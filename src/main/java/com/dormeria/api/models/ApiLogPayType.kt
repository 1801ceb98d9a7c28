/*
 * The payment kinds LogPay offers, as listed in ApiProvider.logPayTypes.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json

enum class ApiLogPayType {
    @Json(name = "card")
    CARD,

    @Json(name = "sepa_debit")
    SEPA_DEBIT,

    @Json(name = "paypal")
    PAYPAL,
}
