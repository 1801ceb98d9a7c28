/*
 * Converts payment methods between the domain model and the API model, in both directions. Going
 * out, the single domain type is split into an API category (cash, service credits or
 * PSP-provided) and a PSP kind; coming back, the two are merged into one type again.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.domain.payment.models.PaymentMethod

/**
 * Cash and service credits get no PSP kind, so it is null. Card, SEPA debit and PayPal all become
 * PSP_PROVIDED with their matching kind; PAYPAL, for example, maps to PSP_PROVIDED with
 * PspType.PAYPAL.
 */
fun PaymentMethod.toApiPaymentMethod(): ApiPaymentMethod = ApiPaymentMethod(
    id = id,
    paymentMethodType = when (type) {
        PaymentMethod.Type.CASH -> ApiPaymentMethodType.CASH
        PaymentMethod.Type.SERVICE_CREDITS -> ApiPaymentMethodType.SERVICE_CREDITS
        else -> ApiPaymentMethodType.PSP_PROVIDED
    },
    pspType = when (type) {
        PaymentMethod.Type.CARD -> ApiPaymentMethod.PspType.CARD
        PaymentMethod.Type.SEPA_DEBIT -> ApiPaymentMethod.PspType.SEPA_DEBIT
        PaymentMethod.Type.PAYPAL -> ApiPaymentMethod.PspType.PAYPAL
        else -> null
    },
    description = description,
)

/**
 * A PSP-provided method without a known kind counts as a card.
 */
fun ApiPaymentMethod.toPaymentMethod(): PaymentMethod = PaymentMethod(
    type = when (paymentMethodType) {
        ApiPaymentMethodType.CASH -> PaymentMethod.Type.CASH
        ApiPaymentMethodType.SERVICE_CREDITS -> PaymentMethod.Type.SERVICE_CREDITS
        ApiPaymentMethodType.PSP_PROVIDED -> when (pspType) {
            ApiPaymentMethod.PspType.SEPA_DEBIT -> PaymentMethod.Type.SEPA_DEBIT
            ApiPaymentMethod.PspType.PAYPAL -> PaymentMethod.Type.PAYPAL
            ApiPaymentMethod.PspType.CARD, null -> PaymentMethod.Type.CARD
        }
    },
    id = id,
    description = description,
)
