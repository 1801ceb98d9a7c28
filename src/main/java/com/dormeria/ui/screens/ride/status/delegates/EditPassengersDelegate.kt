package com.dormeria.ui.screens.ride.status.delegates

import dagger.Module

/**
 * No job of the ride status screen needs this part yet, so it adds nothing to the screen's knot.
 */
class EditPassengersDelegate {
    @Module
    interface Binders
}
