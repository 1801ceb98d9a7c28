/*
 * Combines nine delegates into one view model through Kotlin interface delegation. Each member of
 * those interfaces, called on MainViewModel, is forwarded to the injected instance that implements
 * it. The class adds no state or logic of its own, so behaviour lives entirely in the delegate
 * implementations. BackButtonClickDelegate is also part of ButtonsViewModel, so both view models
 * expose its members.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.DialogDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateBackDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.PaymentMethodReminderDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.SnackbarDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.TicketReminderDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate
import javax.inject.Inject

/**
 * To add a delegate, add both a constructor parameter and a matching `by` entry. If two of these
 * interfaces ever declare the same member, Kotlin will require an explicit override in this class.
 */
@RideCreationScope
internal class MainViewModel @Inject constructor(
    snackbarDelegate: SnackbarDelegate,
    navigateDelegate: NavigateDelegate,
    navigateBackDelegate: NavigateBackDelegate,
    backButtonClickDelegate: BackButtonClickDelegate,
    timeSelectionDelegate: TimeSelectionDelegate,
    locationSelectionDelegate: LocationSelectionDelegate,
    paymentMethodReminderDelegate: PaymentMethodReminderDelegate,
    ticketReminderDelegate: TicketReminderDelegate,
    dialogDelegate: DialogDelegate,
) : SnackbarDelegate by snackbarDelegate,
    NavigateDelegate by navigateDelegate,
    NavigateBackDelegate by navigateBackDelegate,
    BackButtonClickDelegate by backButtonClickDelegate,
    TimeSelectionDelegate by timeSelectionDelegate,
    LocationSelectionDelegate by locationSelectionDelegate,
    PaymentMethodReminderDelegate by paymentMethodReminderDelegate,
    TicketReminderDelegate by ticketReminderDelegate,
    DialogDelegate by dialogDelegate
