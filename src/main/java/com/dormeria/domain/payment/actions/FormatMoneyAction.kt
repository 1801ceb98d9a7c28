package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.Money

interface FormatMoneyAction {
    /** E.g. "€2.50" for 250 EUR, in the device's locale. */
    operator fun invoke(money: Money): String
}
