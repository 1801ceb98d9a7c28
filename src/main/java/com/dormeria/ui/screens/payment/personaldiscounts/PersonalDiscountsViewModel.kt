/*
 * An Android ViewModel with no state or behaviour, built by Dagger without dependencies.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PersonalDiscountsViewModel @Inject constructor() : ViewModel()
