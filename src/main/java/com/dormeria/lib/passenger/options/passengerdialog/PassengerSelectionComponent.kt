/*
 * Builds the dialog's view model from PassengerSelectionModule, which holds the dialog arguments.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import dagger.Component

@Component(modules = [PassengerSelectionModule::class])
internal interface PassengerSelectionComponent {
    fun viewModel(): PassengerSelectionViewModel
}
