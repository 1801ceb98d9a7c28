/*
 * Builds a PassengerSelectionViewModel through PassengerSelectionModule from every passenger and
 * option item provider. The tests then check which items the view model keeps and in what order,
 * how it prefills the name, and when it reports a missing name. Each test makes fresh view models
 * from PassengerDialogArguments built on the shared constraints value, so no state carries over
 * between them.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PassengerSelectionModuleTest {

    /**
     * Allows child and adult passengers, one wheelchair, no walkers and no storage spaces, the
     * Bahncard and the public transport ticket, but not the blue badge, and asks for a name when
     * no ticket is given. The first test's expected options, without walker or blue badge, match
     * these values.
     */
    private val constraints = BookingConstraints(
        passengerTypes = listOf(PassengerType.CHILD, PassengerType.ADULT),
        maxPassengers = 4,
        maxWheelchairs = 1,
        maxWalkers = 0,
        maxStorageSpaces = 0,
        supportsBahncard = true,
        supportsBluebadge = false,
        supportsPublicTransportTicket = true,
        userShouldEnterNameIfNoPublicTransportTicket = true,
    )

    private fun viewModel(arguments: PassengerDialogArguments): PassengerSelectionViewModel {
        // The providers are listed with child before adult and the public transport ticket first.
        // The order checks therefore show an order set by the view model, not the insertion order
        // of this set.
        val items = setOf(
            OptionItemsModule.providePublicTransportTicket(arguments),
            OptionItemsModule.provideBluebadge(arguments),
            PassengerItemsModule.provideChild(arguments),
            OptionItemsModule.provideBahncard(arguments),
            PassengerItemsModule.provideAdult(arguments),
            OptionItemsModule.provideWalker(arguments),
            OptionItemsModule.provideWheelchair(arguments),
        )
        return PassengerSelectionModule(arguments).providesViewModel(items)
    }

    @Test
    fun keepsTheAllowedItemsInFixedOrder() {
        val viewModel = viewModel(PassengerDialogArguments(passenger = null, constraints = constraints))

        // Adult comes before child, although both the constraints and the item set list the child
        // first.
        assertEquals(listOf(PassengerType.ADULT, PassengerType.CHILD), viewModel.passengerItems.map { it.type })
        assertEquals(
            listOf(Item.OptionType.WHEELCHAIR, Item.OptionType.BAHNCARD, Item.OptionType.PUBLIC_TRANSPORT_TICKET),
            viewModel.optionItems.map { it.type },
        )
    }

    @Test
    fun prefillsTheNameOfThePassenger() {
        val passenger = Passenger(type = PassengerType.ADULT, name = Passenger.Name("Erika", "Mustermann"))

        val withPassenger = viewModel(PassengerDialogArguments(passenger = passenger, constraints = constraints))
        val withoutPassenger = viewModel(PassengerDialogArguments(passenger = null, constraints = constraints))

        assertEquals("Erika" to "Mustermann", withPassenger.prefilledFirstName to withPassenger.prefilledLastName)
        assertNull(withoutPassenger.prefilledFirstName)
        assertNull(withoutPassenger.prefilledLastName)
    }

    @Test
    fun asksForANameOnlyWithoutPublicTransportTicketWhenTheProductRequiresIt() {
        val viewModel = viewModel(PassengerDialogArguments(passenger = null, constraints = constraints))
        val notRequired = viewModel(
            PassengerDialogArguments(
                passenger = null,
                constraints = constraints.copy(userShouldEnterNameIfNoPublicTransportTicket = false),
            ),
        )

        // A last name of only a space counts as missing.
        assertTrue(viewModel.isNameMissing("Erika", " "))
        assertFalse(viewModel.isNameMissing("Erika", "Mustermann"))
        // With the requirement switched off, even two empty names are not missing.
        assertFalse(notRequired.isNameMissing("", ""))

        // By the order asserted in the first test, the last option is the public transport ticket.
        // Checking it lifts the name requirement.
        viewModel.onOptionChanged(viewModel.optionItems.last(), checked = true)
        assertFalse(viewModel.isNameMissing("", ""))
    }
}
