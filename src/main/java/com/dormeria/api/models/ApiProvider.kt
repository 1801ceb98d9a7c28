/*
 * Models the operator sent in the bootstrap: its branding images, its feature switches, and the
 * payment method types and provider-specific payment kinds the app may offer. The nullable fields
 * may be absent, while features and paymentMethodTypes must be present for parsing to succeed.
 * allPaymentMethodTypes returns paymentMethodTypes unchanged.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The operator of the service. LogPay and Stripe types apply only when [paymentServiceProvider]
 * is that provider.
 */
@JsonClass(generateAdapter = true)
data class ApiProvider(
    @Json(name = "imprint_url")
    val imprintUrl: String?,
    val avatar: ApiAvatar?,
    @Json(name = "avatar_darkmode")
    val avatarDarkmode: ApiAvatar?,
    val features: Features,
    @Json(name = "payment_method_types")
    val paymentMethodTypes: List<ApiPaymentMethodType>,
    @Json(name = "payment_service_provider")
    val paymentServiceProvider: PaymentServiceProvider?,
    @Json(name = "log_pay_types")
    val logPayTypes: List<ApiLogPayType>?,
    @Json(name = "stripe_types")
    val stripeTypes: List<ApiStripeType>?,
) {

    /**
     * Every switch is a non-null Boolean with no default. A bootstrap that lacks any of them
     * therefore fails to parse instead of falling back to false.
     */
    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "service_credits_enabled")
        val serviceCreditsEnabled: Boolean,
        @Json(name = "message_center")
        val messageCenter: Boolean,
        val payments: Boolean,
        @Json(name = "promo_codes")
        val promoCodes: Boolean,
        val referrals: Boolean,
        @Json(name = "marketing_primer")
        val marketingPrimer: Boolean,
        @Json(name = "email_required")
        val emailRequired: Boolean,
    )

    /**
     * The field is nullable in ApiProvider, so no provider may be set. A provider name not listed
     * here fails parsing, because Moshi's enum adapter rejects unknown values.
     */
    enum class PaymentServiceProvider {
        @Json(name = "logpay")
        LOGPAY,

        @Json(name = "stripe")
        STRIPE,
    }
}

/**
 * Every payment method type the provider accepts.
 */
val ApiProvider.allPaymentMethodTypes: Collection<ApiPaymentMethodType>
    get() = paymentMethodTypes
