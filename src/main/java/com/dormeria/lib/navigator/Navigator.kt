package com.dormeria.lib.navigator

import com.dormeria.lib.navigator.destination.Destination

/**
 * Opens a destination; the activity that hosts the screens implements it.
 */
interface Navigator {
    fun navigate(destination: Destination)
}
