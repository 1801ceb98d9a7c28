/*
 * Formats an amount held in minor units as a currency string in the default locale.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.Money
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject

internal class DefaultFormatMoneyAction @Inject constructor() : FormatMoneyAction {

    override fun invoke(money: Money): String {
        val currency = Currency.getInstance(money.currency)
        val format = NumberFormat.getCurrencyInstance().apply { this.currency = currency }
        // Shifting by the currency's fraction digits turns minor units into major ones; for JPY,
        // which has none, 500 stays 500.
        return format.format(BigDecimal(money.value).movePointLeft(currency.defaultFractionDigits))
    }
}
