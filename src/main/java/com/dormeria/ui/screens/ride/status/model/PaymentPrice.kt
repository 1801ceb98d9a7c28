package com.dormeria.ui.screens.ride.status.model

import com.dormeria.api.models.ApiFare

sealed class PaymentPrice {
    object NoCharge : PaymentPrice()

    /**
     * [amount] in the smallest unit of [currency].
     */
    data class Charge(val amount: Int, val type: ApiFare.PriceType, val currency: String) : PaymentPrice()
}
