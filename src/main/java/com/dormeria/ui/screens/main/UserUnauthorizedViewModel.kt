/*
 * User unauthorized view model that adds no state or behaviour.
 */
package com.dormeria.ui.screens.main

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class UserUnauthorizedViewModel @Inject constructor() : ViewModel()
