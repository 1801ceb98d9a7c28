/*
 * Finds the payment method whose type name and id match those
 * DefaultSavePreferredPaymentMethodAction stored.
 */
package com.dormeria.domain.payment.actions

import android.content.SharedPreferences
import com.dormeria.domain.payment.models.PaymentMethod
import javax.inject.Inject

internal class DefaultFindPreferredPaymentMethodAction @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : FindPreferredPaymentMethodAction {

    override fun invoke(paymentMethods: List<PaymentMethod>): PaymentMethod? {
        // No stored type means no preference.
        val type = sharedPreferences.getString(PREFERRED_PAYMENT_METHOD_TYPE_KEY, null) ?: return null
        val id = sharedPreferences.getString(PREFERRED_PAYMENT_METHOD_ID_KEY, null)
        // A null stored id matches only a method with a null id; a method no longer listed gives
        // null.
        return paymentMethods.firstOrNull { it.type.name == type && it.id == id }
    }
}
