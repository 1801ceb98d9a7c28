/*
 * PayPal state changes: completing, completed with method data, or failed with a message.
 */
package com.dormeria.lib.paypal

import com.dormeria.textref.TextRef

internal sealed class Change {
    object CompletingPaypalFlow : Change()
    data class CompletedPaypalFlow(val data: AddPaypalMethodData) : Change()
    data class Error(val message: TextRef) : Change()
}
