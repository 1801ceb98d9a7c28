package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A way to pay. Cash and service credits need no [id]; a PSP_PROVIDED method is one the user
 * stored with the payment service provider, [pspType] says which kind and [description] names it
 * for the user, e.g. "Visa •••• 4242".
 */
@JsonClass(generateAdapter = true)
data class ApiPaymentMethod(
    val id: String?,
    @Json(name = "payment_method_type")
    val paymentMethodType: ApiPaymentMethodType,
    @Json(name = "psp_type")
    val pspType: PspType?,
    val description: String?,
) {
    enum class PspType {
        @Json(name = "card")
        CARD,

        @Json(name = "sepa_debit")
        SEPA_DEBIT,

        @Json(name = "paypal")
        PAYPAL,
    }
}
