package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.utils.datetime.TimeProvider
import dagger.Reusable
import java.time.Duration
import javax.inject.Inject

@Reusable
class DefaultValidateBookingTimeAction @Inject constructor(
    private val timeProvider: TimeProvider,
) : ValidateBookingTimeAction {

    /**
     * A time within one picker step of now is an ad hoc ride. A later time is a prebooking, which
     * must lie within the product's prebooking threshold; a missing bound sets no limit.
     */
    override fun invoke(time: BookingTime, product: ApiProduct): ValidateBookingTimeAction.Result {
        val now = timeProvider.now()
        val instant = time.instant
        val threshold = product.rideOptions.preBookingThreshold
        return when {
            instant < now - TIME_PICKER_STEP -> ValidateBookingTimeAction.Result.Error.InPast
            instant <= now + TIME_PICKER_STEP -> if (product.adHocBookable) {
                ValidateBookingTimeAction.Result.Ok
            } else {
                ValidateBookingTimeAction.Result.Error.AdHocNotPossible
            }
            !product.prebookable -> ValidateBookingTimeAction.Result.Error.PrebookingNotPossible
            threshold?.minSeconds?.let { instant < now + Duration.ofSeconds(it.toLong()) } == true ->
                ValidateBookingTimeAction.Result.Error.TooEarly
            threshold?.maxSeconds?.let { instant > now + Duration.ofSeconds(it.toLong()) } == true ->
                ValidateBookingTimeAction.Result.Error.TooLate
            else -> ValidateBookingTimeAction.Result.Ok
        }
    }
}
