/*
 * Sets the contract between the activity and the drawer logic. It has streams for the drawer's
 * fields, streams for one-off actions, and methods for user events. `environmentText` is a plain
 * value read once, not a stream.
 */
package com.dormeria.ui.screens.main

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.main.actions.Avatar
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

abstract class NavigationDrawerViewModel : AutoDisposingViewModel() {
    /**
     * The activity reads the first element as the first name and the second as the last name.
     */
    abstract val usersName: Observable<Pair<String, String>>

    abstract val environmentText: Optional<String>

    abstract val messageCenter: Observable<MessageCenterState>

    abstract val paymentsOptionEnabled: Observable<Boolean>

    abstract val promoCodesEnabled: Observable<Boolean>

    abstract val referralsEnabled: Observable<Boolean>

    abstract val productPickerVisible: Observable<Boolean>

    abstract val selectedProductName: Observable<String>

    abstract val actionShowUrl: Observable<String>

    abstract val actionShowProductPickerDialog: Observable<ProductPickerDialogData>

    abstract val actionProductChanged: Observable<TextRef>

    /**
     * Empty when the selected product has no logo.
     */
    abstract val productLogo: Observable<Optional<Avatar>>

    abstract fun logOut()

    abstract fun onStart()

    abstract fun onProductPickerClicked()

    abstract fun onImprintClicked()
}
