package com.dormeria.lib.passenger.options.passengerdialog

import androidx.lifecycle.ViewModel
import com.dormeria.domain.ride.models.Passenger

/**
 * Keeps the options the user switched while the dialog is open.
 */
internal class PassengerSelectionViewModel(
    items: List<Item>,
    val prefilledFirstName: String?,
    val prefilledLastName: String?,
    private val shouldEnterName: Boolean,
) : ViewModel() {

    val passengerItems: List<Item.Passenger> = items.filterIsInstance<Item.Passenger>()

    var optionItems: List<Item.Option> = items.filterIsInstance<Item.Option>()
        private set

    fun onOptionChanged(option: Item.Option, checked: Boolean) {
        optionItems = optionItems.map { if (it.type == option.type) it.copy(checked = checked) else it }
    }

    /** A name is needed when the product asks for one from passengers without a public transport ticket. */
    fun isNameMissing(firstName: String, lastName: String): Boolean =
        shouldEnterName &&
            !isChecked(Item.OptionType.PUBLIC_TRANSPORT_TICKET) &&
            (firstName.isBlank() || lastName.isBlank())

    /** The passenger with the chosen options, and the name when both parts are given. */
    fun confirm(passenger: Passenger, firstName: String, lastName: String): Passenger = passenger.copy(
        wheelchair = isChecked(Item.OptionType.WHEELCHAIR),
        walker = isChecked(Item.OptionType.WALKER),
        bahncard = isChecked(Item.OptionType.BAHNCARD),
        bluebadge = isChecked(Item.OptionType.BLUEBADGE),
        publicTransportTicket = isChecked(Item.OptionType.PUBLIC_TRANSPORT_TICKET),
        name = if (firstName.isNotBlank() && lastName.isNotBlank()) Passenger.Name(firstName, lastName) else null,
    )

    private fun isChecked(type: Item.OptionType) = optionItems.any { it.type == type && it.checked }
}
