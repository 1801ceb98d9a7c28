/*
 * Rows of the passenger dialog, either a passenger type or a switchable option. itemComparator
 * sorts by `it is Item.Option` first, where false precedes true, so passengers come before
 * options. Within each group it compares enum ordinals of the type.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import androidx.annotation.DrawableRes
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.textref.TextRef

internal sealed class Item {

    data class Passenger(
        val type: PassengerType,
        @DrawableRes val icon: Int,
        val title: TextRef,
        val subtitle: TextRef,
    ) : Item()

    data class Option(
        val type: OptionType,
        val title: TextRef,
        @DrawableRes val icon: Int,
        val checked: Boolean,
    ) : Item()

    /**
     * The declaration order here is the order itemComparator gives the options.
     */
    enum class OptionType {
        WHEELCHAIR,
        WALKER,
        BAHNCARD,
        BLUEBADGE,
        PUBLIC_TRANSPORT_TICKET,
    }
}

/**
 * Passenger types first, then the options, each in the order of their enum.
 */
internal val itemComparator: Comparator<Item> = compareBy(
    { it is Item.Option },
    { (it as? Item.Passenger)?.type },
    { (it as? Item.Option)?.type },
)
