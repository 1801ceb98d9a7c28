package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The price of a ride: the one quoted at booking and, once the ride is settled, the final one.
 */
@JsonClass(generateAdapter = true)
data class ApiFare(
    @Json(name = "booking_price")
    val bookingPrice: ApiMoney,
    @Json(name = "final_price")
    val finalPrice: ApiMoney?,
    @Json(name = "booking_price_type")
    val bookingPriceType: PriceType,
) {
    /**
     * A FIXED booking price is what the passenger pays; a MAXIMUM one is an upper bound that the
     * final price may undercut.
     */
    enum class PriceType {
        @Json(name = "fixed")
        FIXED,

        @Json(name = "maximum")
        MAXIMUM,
    }
}
