/*
 * Each provider adds one Optional<Item> to the dialog's set, holding a passenger-type row only
 * when that type is among the product's allowed passengerTypes. For example, [CHILD] leaves the
 * adult entry empty and yields only the child row. The adult row uses TextRef.EMPTY as subtitle,
 * and the child row uses a string resource.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers

import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.textref.TextRef
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * One item per passenger type the product allows.
 */
@Module
internal object PassengerItemsModule {

    /**
     * Empty Optional unless ADULT is listed in the constraints.
     */
    @Provides
    @IntoSet
    fun provideAdult(arguments: PassengerDialogArguments): Optional<Item> = Item.Passenger(
        type = PassengerType.ADULT,
        icon = R.drawable.ic_passenger_options_adult,
        title = TextRef.stringRes(R.string.passenger_options_type_adult),
        subtitle = TextRef.EMPTY,
    ).takeIf { PassengerType.ADULT in arguments.constraints.passengerTypes }.toOptional()

    /**
     * Empty Optional unless CHILD is listed in the constraints.
     */
    @Provides
    @IntoSet
    fun provideChild(arguments: PassengerDialogArguments): Optional<Item> = Item.Passenger(
        type = PassengerType.CHILD,
        icon = R.drawable.ic_passenger_options_child,
        title = TextRef.stringRes(R.string.passenger_options_type_child),
        subtitle = TextRef.stringRes(R.string.passenger_options_type_child_subtitle),
    ).takeIf { PassengerType.CHILD in arguments.constraints.passengerTypes }.toOptional()
}
