/*
 * Decides, from the bootstrap's provider, whether a payment method type can be offered. The
 * provider must list the matching ApiPaymentMethodType. Card, SEPA debit and PayPal fall under
 * PSP_PROVIDED and also need the payment service provider to be LogPay or Stripe, with the type in
 * that provider's own list. Any type outside the five handled ones makes the check throw through
 * error().
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.models.ApiStripeType
import com.dormeria.api.models.allPaymentMethodTypes
import com.dormeria.domain.payment.models.PaymentMethod

internal fun ApiBootstrap.isPaymentMethodTypeEnabled(type: PaymentMethod.Type): Boolean {
    return when (type) {
        PaymentMethod.Type.CASH -> provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.CASH)
        // Service credits also need the provider's feature flag to be on, so listing the type
        // alone is not enough.
        PaymentMethod.Type.SERVICE_CREDITS ->
            provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.SERVICE_CREDITS) &&
                provider.features.serviceCreditsEnabled
        PaymentMethod.Type.CARD ->
            provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.PSP_PROVIDED) &&
                provider.isPspTypesEnabled(logPayType = ApiLogPayType.CARD, stripeType = ApiStripeType.CARD)
        PaymentMethod.Type.SEPA_DEBIT ->
            provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.PSP_PROVIDED) &&
                provider.isPspTypesEnabled(logPayType = ApiLogPayType.SEPA_DEBIT, stripeType = ApiStripeType.SEPA_DEBIT)
        // PayPal is checked only against LogPay, so a Stripe provider never enables it.
        PaymentMethod.Type.PAYPAL ->
            provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.PSP_PROVIDED) &&
                provider.isLogPayTypeEnabled(logPayType = ApiLogPayType.PAYPAL)
        else -> error("Unsupported payment method type: $type")
    }
}

private fun ApiProvider.isPspTypesEnabled(
    logPayType: ApiLogPayType? = null,
    stripeType: ApiStripeType? = null,
): Boolean {
    // A null argument counts as disabled. Example: a LogPay provider with logPayTypes [CARD],
    // asked about CARD, gives true || false = true.
    val isLogPayTypeEnabled = logPayType?.let(::isLogPayTypeEnabled) ?: false
    val isStripePayTypeEnabled = stripeType?.let(::isStripeTypeEnabled) ?: false
    return isLogPayTypeEnabled || isStripePayTypeEnabled
}

/**
 * A null type list is treated as empty, so the check returns false instead of failing; the Stripe
 * check below does the same.
 */
private fun ApiProvider.isLogPayTypeEnabled(logPayType: ApiLogPayType): Boolean {
    return paymentServiceProvider == ApiProvider.PaymentServiceProvider.LOGPAY &&
        logPayTypes.orEmpty().contains(logPayType)
}

private fun ApiProvider.isStripeTypeEnabled(stripeType: ApiStripeType): Boolean {
    return paymentServiceProvider == ApiProvider.PaymentServiceProvider.STRIPE &&
        stripeTypes.orEmpty().contains(stripeType)
}
