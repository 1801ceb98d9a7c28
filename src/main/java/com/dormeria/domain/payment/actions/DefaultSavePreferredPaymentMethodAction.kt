/*
 * Stores the chosen method's type name and id in shared preferences for
 * DefaultFindPreferredPaymentMethodAction to read.
 */
package com.dormeria.domain.payment.actions

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dormeria.domain.payment.models.PaymentMethod
import javax.inject.Inject

internal const val PREFERRED_PAYMENT_METHOD_TYPE_KEY = "preferredPaymentMethodType"
internal const val PREFERRED_PAYMENT_METHOD_ID_KEY = "preferredPaymentMethodId"

internal class DefaultSavePreferredPaymentMethodAction @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : SavePreferredPaymentMethodAction {

    override fun invoke(paymentMethod: PaymentMethod) {
        // edit uses apply, so reads see the change at once while the disk write happens later;
        // putString with a null id removes that key.
        sharedPreferences.edit {
            putString(PREFERRED_PAYMENT_METHOD_TYPE_KEY, paymentMethod.type.name)
            putString(PREFERRED_PAYMENT_METHOD_ID_KEY, paymentMethod.id)
        }
    }
}
