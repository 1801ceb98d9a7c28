/*
 * Edit-name view model that adds no state or behaviour.
 */
package com.dormeria.ui.screens.account.editname

import javax.inject.Inject

class DefaultEditNameViewModel @Inject constructor() : EditNameViewModel()
