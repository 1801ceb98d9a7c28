/*
 * Shows PassengerSelectionDialogFragment in a bare FragmentActivity for a child passenger with a
 * name. It checks what the dialog lists for the given BookingConstraints and what it sends back
 * through the fragment result API. The positive button delivers the passengers under
 * RESULT_PASSENGERS for REQUEST_KEY, which a listener registered before showing captures.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.passenger.options.R
import kotlinx.android.synthetic.main.layout_passenger_options_option_item.view.switchView
import kotlinx.android.synthetic.main.layout_passenger_options_option_item.view.titleTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PassengerSelectionDialogFragmentTest {

    /**
     * There are two passenger types, zero capacity for wheelchairs, walkers and storage, and of
     * the three option support flags only two are true. So the options list is expected to hold
     * exactly those two rows.
     */
    private val constraints = BookingConstraints(
        passengerTypes = listOf(PassengerType.ADULT, PassengerType.CHILD),
        maxPassengers = 4,
        maxWheelchairs = 0,
        maxWalkers = 0,
        maxStorageSpaces = 0,
        supportsBahncard = true,
        supportsBluebadge = false,
        supportsPublicTransportTicket = true,
        userShouldEnterNameIfNoPublicTransportTicket = true,
    )

    /**
     * childCount counts only laid-out rows, so this reads the visible titles, which is enough for
     * the short lists here.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).titleTextView.text.toString() }

    @Test
    fun listsTheAllowedItemsAndHandsBackTheEditedPassenger() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: List<*>? = null
        // The listener is registered before showing so the result is not missed. It is tied to the
        // activity's lifecycle.
        activity.supportFragmentManager.setFragmentResultListener(
            PassengerSelectionDialogFragment.REQUEST_KEY,
            activity,
        ) { _, bundle -> result = bundle.getSerializable(PassengerSelectionDialogFragment.RESULT_PASSENGERS) as List<*> }
        val passenger = Passenger(type = PassengerType.CHILD, name = Passenger.Name("Erika", "Mustermann"))

        PassengerSelectionDialogFragment.newInstance(PassengerDialogArguments(passenger, constraints))
            .show(activity.supportFragmentManager, null)
        // show commits a fragment transaction posted to the main looper, and idling runs it so the
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val options = dialog.findViewById<RecyclerView>(R.id.optionsRecyclerView)!!

        assertEquals(
            listOf("Adult", "Child (up to 14 years)"),
            dialog.findViewById<RecyclerView>(R.id.passengerTypesRecyclerView)!!.titles(),
        )
        assertEquals(listOf("BahnCard", "Public transport ticket"), options.titles())
        // The name fields are filled in from the passenger being edited.
        assertEquals("Erika", dialog.findViewById<EditText>(R.id.firstNameEditText)!!.text.toString())
        assertEquals("Mustermann", dialog.findViewById<EditText>(R.id.lastNameEditText)!!.text.toString())

        // Clicking the first option row toggles its switch on.
        options.getChildAt(0).performClick()
        assertTrue(options.getChildAt(0).switchView.isChecked)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The fragment result reaches the listener only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // The result is one passenger: the original with only the first option's flag turned on,
        // and its type and name unchanged.
        assertEquals(listOf(passenger.copy(bahncard = true)), result)
    }
}
