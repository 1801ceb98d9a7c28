/*
 * Builds a knot that is already in the Booking step and registers DefaultPaymentSelectionDelegate
 * on it. The payment setup loader fails with IOException, and the save and format actions do
 * nothing. The test checks that paymentSetupError reports the payment_setup_failed string as a
 * present Optional and does not end in an error. The delegate takes the knot both in its
 * constructor and in registerPrime, and the knot is composed only after registration.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.SavePreferredPaymentMethodAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.actions.LoadPaymentSetupAction
import com.dormeria.feature.ride.creation.actions.PaymentSetup
import com.dormeria.feature.ride.creation.actions.product
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.domain.UserLocationData
import com.dormeria.textref.TextRef
import de.halfbit.knot.compositeKnot
import io.reactivex.Single
import java.io.IOException
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import se.gustavkarlsson.koptional.toOptional

class DefaultPaymentSelectionDelegateTest {

    @Test
    fun aPaymentSetupThatFailsToLoadInTheBookingStepShowsItsMessage() {
        val origin = Location.Address(Point(53.57, 10.0), "Origin", null, null, null, null, null, null, null)
        val constraints = BookingConstraints(emptyList(), 1, 0, 0, 0, false, false, false, false)
        // The origin is also used as the destination, because the test reads no field of these
        // options.
        val options = Step.Booking.OptionsData(
            BookingTime.Fixed(Instant.now(), Lounge.Departure), origin, origin, BookingOptions(emptyList(), false),
            constraints, ApiArea(emptyList()), ApiArea(emptyList()), 15f,
        )
        val booking = Step.Booking(options, MapViewport.CenterOnPoint(origin.point, 15f), "ride")
        val knot = compositeKnot<State> {
            state { initial = State.Ready(MapMovement.IDLE, UserLocationData.Absent, product(), booking) }
        }
        val delegate = DefaultPaymentSelectionDelegate(
            knot,
            object : LoadPaymentSetupAction {
                // Single.error fails the load as soon as it is subscribed to, as a device without
                // a connection would.
                override fun invoke(): Single<PaymentSetup> = Single.error(IOException("offline"))
            },
            object : SavePreferredPaymentMethodAction {
                override fun invoke(paymentMethod: PaymentMethod) = Unit
            },
            object : FormatPaymentMethodAction {
                override fun invoke(paymentMethod: PaymentMethod) = TextRef.EMPTY
            },
            object : FormatMoneyAction {
                override fun invoke(money: Money) = ""
            },
        )
        // Registration comes before compose so that the delegate's actions are part of the
        // composed knot.
        delegate.registerPrime(knot)
        knot.compose()

        // assertValue requires exactly one emission, so the load failure is reported once, wrapped
        // as a present Optional.
        delegate.paymentSetupError.test()
            .assertNoErrors()
            .assertValue(TextRef.stringRes(R.string.payment_setup_failed).toOptional())
    }
}
