package com.dormeria.feature.ride.creation.fragment

/**
 * One part of the ride creation screen: binds its views to its view model.
 */
internal interface FragmentHelper {
    /** Shows the view model's state in the views. */
    fun bindViewModel()

    /** Hands the user's input on to the view model. */
    fun bindView()
}
