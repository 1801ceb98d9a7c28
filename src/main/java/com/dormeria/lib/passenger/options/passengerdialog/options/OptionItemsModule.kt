/*
 * Each provider adds one Optional<Item> to a Dagger set for the dialog. An option the product does
 * not support contributes an empty Optional instead of an item. Wheelchair and walker depend on a
 * maximum count above zero, and the other three on boolean flags in the booking constraints. An
 * option starts checked only when an existing passenger already has it. A new passenger, which is
 * null here, starts with all options off.
 */
package com.dormeria.lib.passenger.options.passengerdialog.options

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
 * One option per aid and discount the product supports, switched on when the passenger already
 * has it.
 */
@Module
internal object OptionItemsModule {

    /**
     * maxWheelchairs 0 gives an empty Optional; 2 gives the item, checked if the passenger has a
     * wheelchair.
     */
    @Provides
    @IntoSet
    fun provideWheelchair(arguments: PassengerDialogArguments): Optional<Item> = Item.Option(
        type = Item.OptionType.WHEELCHAIR,
        title = TextRef.stringRes(R.string.passenger_options_wheelchair),
        icon = R.drawable.ic_passenger_options_wheelchair,
        checked = arguments.passenger?.wheelchair == true,
    ).takeIf { arguments.constraints.maxWheelchairs > 0 }.toOptional()

    /**
     * Present only when maxWalkers is above zero; starts checked from the passenger's walker flag.
     */
    @Provides
    @IntoSet
    fun provideWalker(arguments: PassengerDialogArguments): Optional<Item> = Item.Option(
        type = Item.OptionType.WALKER,
        title = TextRef.stringRes(R.string.passenger_options_walker),
        icon = R.drawable.ic_passenger_options_walker,
        checked = arguments.passenger?.walker == true,
    ).takeIf { arguments.constraints.maxWalkers > 0 }.toOptional()

    /**
     * Present only when supportsBahncard is true; starts checked from the passenger's bahncard
     * flag.
     */
    @Provides
    @IntoSet
    fun provideBahncard(arguments: PassengerDialogArguments): Optional<Item> = Item.Option(
        type = Item.OptionType.BAHNCARD,
        title = TextRef.stringRes(R.string.passenger_options_bahncard),
        icon = R.drawable.ic_passenger_options_bahncard,
        checked = arguments.passenger?.bahncard == true,
    ).takeIf { arguments.constraints.supportsBahncard }.toOptional()

    /**
     * Present only when supportsBluebadge is true; starts checked from the passenger's bluebadge
     * flag.
     */
    @Provides
    @IntoSet
    fun provideBluebadge(arguments: PassengerDialogArguments): Optional<Item> = Item.Option(
        type = Item.OptionType.BLUEBADGE,
        title = TextRef.stringRes(R.string.passenger_options_bluebadge),
        icon = R.drawable.ic_passenger_options_bluebadge,
        checked = arguments.passenger?.bluebadge == true,
    ).takeIf { arguments.constraints.supportsBluebadge }.toOptional()

    /**
     * Present only when the product supports the ticket; when it is checked, isNameMissing no
     * longer demands a name.
     */
    @Provides
    @IntoSet
    fun providePublicTransportTicket(arguments: PassengerDialogArguments): Optional<Item> = Item.Option(
        type = Item.OptionType.PUBLIC_TRANSPORT_TICKET,
        title = TextRef.stringRes(R.string.passenger_options_public_transport_ticket),
        icon = R.drawable.ic_passenger_options_public_transport_ticket,
        checked = arguments.passenger?.publicTransportTicket == true,
    ).takeIf { arguments.constraints.supportsPublicTransportTicket }.toOptional()
}
