/*
 * Dagger module that builds the passenger dialog's view model. It uses the dialog arguments given
 * at construction and the set of optional items contributed by the two included modules. The set
 * is flattened and sorted, then combined with the prefilled name and the name-entry flag taken
 * from the arguments.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsModule
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsModule
import dagger.Module
import dagger.Provides
import se.gustavkarlsson.koptional.Optional

@Module(includes = [PassengerItemsModule::class, OptionItemsModule::class])
internal class PassengerSelectionModule(
    private val passengerDialogArguments: PassengerDialogArguments,
) {

    @Provides
    fun provideArguments() = passengerDialogArguments

    @Provides
    fun providesViewModel(
        items: Set<@JvmSuppressWildcards Optional<Item>>,
    ): PassengerSelectionViewModel {
        // Empty Optionals are dropped, and since a Set promises no order, itemComparator alone
        // decides the display order.
        val sortedItems = items
            .mapNotNull { it.value }
            .toList()
            .sortedWith(itemComparator)
        // A null passenger or name leaves both prefilled names null.
        val prefilledFirstName = passengerDialogArguments.passenger?.name?.firstName
        val prefilledLastName = passengerDialogArguments.passenger?.name?.lastName
        val shouldEnterName = passengerDialogArguments
            .constraints
            .userShouldEnterNameIfNoPublicTransportTicket

        return PassengerSelectionViewModel(
            sortedItems,
            prefilledFirstName,
            prefilledLastName,
            shouldEnterName
        )
    }
}
