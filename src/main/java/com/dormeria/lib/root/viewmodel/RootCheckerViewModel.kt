/*
 * A view model with no state or behaviour, injected with no dependencies.
 */
package com.dormeria.lib.root.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class RootCheckerViewModel @Inject constructor() : ViewModel()
