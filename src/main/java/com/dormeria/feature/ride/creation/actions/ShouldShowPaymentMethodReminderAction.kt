package com.dormeria.feature.ride.creation.actions

import io.reactivex.Single

fun interface ShouldShowPaymentMethodReminderAction {
    /**
     * True while the user has no preferred payment method to pay a ride with.
     */
    operator fun invoke(): Single<Boolean>
}
