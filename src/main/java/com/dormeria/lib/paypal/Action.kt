/*
 * Effects the PayPal flow requests; StartPaypalFlow needs a host activity and client token.
 */
package com.dormeria.lib.paypal

import androidx.fragment.app.FragmentActivity

internal sealed class Action {
    data class StartPaypalFlow(val hostActivity: FragmentActivity, val clientToken: String) : Action()
}
