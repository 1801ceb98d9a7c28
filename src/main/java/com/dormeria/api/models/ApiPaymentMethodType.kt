package com.dormeria.api.models

import com.squareup.moshi.Json

enum class ApiPaymentMethodType {
    @Json(name = "cash")
    CASH,

    @Json(name = "service_credits")
    SERVICE_CREDITS,

    /** Paid through the provider's payment service provider (LogPay or Stripe). */
    @Json(name = "psp_provided")
    PSP_PROVIDED,
}
