package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Buys service credits worth [amount] with [paymentMethod].
 */
@JsonClass(generateAdapter = true)
data class ApiServiceCreditsPurchaseRequest(
    val amount: ApiMoney,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethod,
    @Json(name = "paypal_order")
    val paypalOrder: String?,
)
