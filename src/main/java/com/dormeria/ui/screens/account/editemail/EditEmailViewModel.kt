/*
 * Abstract edit-email view model that declares no members.
 */
package com.dormeria.ui.screens.account.editemail

import androidx.lifecycle.ViewModel

abstract class EditEmailViewModel : ViewModel()
