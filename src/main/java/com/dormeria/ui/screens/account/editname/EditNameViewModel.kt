/*
 * Abstract edit-name view model that declares no members.
 */
package com.dormeria.ui.screens.account.editname

import androidx.lifecycle.ViewModel

abstract class EditNameViewModel : ViewModel()
