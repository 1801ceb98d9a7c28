package com.dormeria.lib.paypal

/**
 * A PayPal method the user authorised, ready to be stored with the payment service provider.
 */
internal data class AddPaypalMethodData(
    val secureElement: String,
    val nonce: String,
)
