/*
 * Edit-email view model that adds no state or behaviour.
 */
package com.dormeria.ui.screens.account.editemail

import javax.inject.Inject

class DefaultEditEmailViewModel @Inject constructor() : EditEmailViewModel()
