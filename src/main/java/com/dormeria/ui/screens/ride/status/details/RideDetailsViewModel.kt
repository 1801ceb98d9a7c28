/*
 * An Android ViewModel with no state or behaviour, built by Dagger without dependencies.
 */
package com.dormeria.ui.screens.ride.status.details

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class RideDetailsViewModel @Inject constructor() : ViewModel()
