package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTip(
    val amount: ApiMoney,
)
