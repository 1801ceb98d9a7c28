/*
 * Outdated version view model that adds no state or behaviour.
 */
package com.dormeria.ui.screens.main

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class OutdatedVersionViewModel @Inject constructor() : ViewModel()
