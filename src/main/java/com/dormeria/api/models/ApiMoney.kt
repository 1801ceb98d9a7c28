package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * [amount] in the smallest unit of [currency] (ISO 4217), e.g. 250 EUR is 2.50 €.
 */
@JsonClass(generateAdapter = true)
data class ApiMoney(
    val amount: Int,
    val currency: String,
)
