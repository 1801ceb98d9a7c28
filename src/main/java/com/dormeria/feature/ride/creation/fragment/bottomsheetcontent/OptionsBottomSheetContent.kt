/*
 * Shows the ride summary from OptionsDelegate and sends taps on each part back to it. bind sets
 * the listeners, registers for the passenger dialog's result, and subscribes the streams into one
 * CompositeDisposable. When actionEditPassengers emits, the dialog is shown on the fragment's
 * child manager. Its result comes back through the fragment result listener and goes to
 * onPassengersUpdated.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.OptionsDelegate
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.lib.passenger.options.passengerdialog.PassengerSelectionDialogFragment
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The ride at a glance before it is created: each part opens its step again, the passengers open
 * the passenger dialog.
 */
internal class OptionsBottomSheetContent @Inject constructor(
    private val optionsDelegate: OptionsDelegate,
) : BottomSheetContent {

    override fun createView(container: ViewGroup): View = container.inflate(R.layout.layout_ride_creation_options)

    override fun bind(view: View, fragment: RideCreationFragment): Disposable {
        val originText = view.findViewById<TextView>(R.id.optionsOriginText)
        val destinationText = view.findViewById<TextView>(R.id.optionsDestinationText)
        val timeText = view.findViewById<TextView>(R.id.optionsTimeText)
        val passengersText = view.findViewById<TextView>(R.id.optionsPassengersText)
        val extraSpaceSwitch = view.findViewById<CompoundButton>(R.id.optionsExtraSpaceSwitch)

        originText.setOnClickListener { optionsDelegate.onOriginClicked() }
        destinationText.setOnClickListener { optionsDelegate.onDestinationClicked() }
        timeText.setOnClickListener { optionsDelegate.onTimeClicked() }
        passengersText.setOnClickListener { optionsDelegate.onPassengersClicked() }
        // Visibility is read once at bind time, not observed.
        extraSpaceSwitch.visible(optionsDelegate.extraSpaceVisible)
        extraSpaceSwitch.setOnCheckedChangeListener { _, checked -> optionsDelegate.onExtraSpaceChanged(checked) }
        view.findViewById<View>(R.id.optionsConfirmButton).setOnClickListener { optionsDelegate.onConfirmClicked() }

        // Registered with the view lifecycle owner, so the listener is dropped when the view is
        // destroyed. A later bind for the same key replaces it.
        fragment.childFragmentManager.setFragmentResultListener(PassengerSelectionDialogFragment.REQUEST_KEY, fragment.viewLifecycleOwner) { _, result ->
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val passengers = result.getSerializable(PassengerSelectionDialogFragment.RESULT_PASSENGERS) as ArrayList<Passenger>
            // The result must hold an ArrayList of Passenger under RESULT_PASSENGERS, or the cast
            // throws.
            optionsDelegate.onPassengersUpdated(passengers)
        }

        return CompositeDisposable().apply {
            bind(optionsDelegate.originText) { originText.text = it }
            bind(optionsDelegate.destinationText) { destinationText.text = it }
            bind(optionsDelegate.timeText) { timeText.setText(it) }
            bind(optionsDelegate.passengersText) { passengersText.setText(it) }
            bind(optionsDelegate.showMultiplePassengersIcon) {
                // True sets the plural icon and false the single one. The icon is set only as the
                // start drawable.
                passengersText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (it) R.drawable.ic_ride_creation_passengers else R.drawable.ic_ride_creation_passenger, 0, 0, 0
                )
            }
            // Writes only a changed value, so an echo of the switch's own state does not fire its
            // listener and call onExtraSpaceChanged again.
            bind(optionsDelegate.extraSpaceChecked) { if (extraSpaceSwitch.isChecked != it) extraSpaceSwitch.isChecked = it }
            // Only the first passenger goes to the dialog, along with the constraints. An empty
            // list passes null.
            bind(optionsDelegate.actionEditPassengers) { arguments ->
                PassengerSelectionDialogFragment
                    .newInstance(PassengerDialogArguments(passenger = arguments.passengers.firstOrNull(), constraints = arguments.constraints))
                    .show(fragment.childFragmentManager, PassengerSelectionDialogFragment.REQUEST_KEY)
            }
        }
    }
}
