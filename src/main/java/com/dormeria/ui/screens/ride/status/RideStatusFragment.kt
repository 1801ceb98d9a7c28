/*
 * Renders the ride status view model onto the layout. Ready states fill the text fields, map
 * updates move the camera, the cancellation note shows its reason and opens its link, and station
 * signals open a dialog. The view model comes from a holder ViewModel scoped to this fragment,
 * asked for the ride id in the arguments with fromBookingList false. Every stream is bound through
 * bind, which ends it when the view is destroyed. The ride's timezone is kept from the last ready
 * state and used for every time shown.
 */
package com.dormeria.ui.screens.ride.status

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.dagger.component.AppComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.domain.payment.models.Money
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.screens.ride.status.delegates.NavigateToStationDetailsSignal
import com.dormeria.ui.screens.ride.status.map.BoundsUpdate
import com.dormeria.ui.screens.ride.status.map.PositionUpdate
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.binding.bind
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.ZoneId

/**
 * Shows a ride: its status, itinerary, verification code, price, vehicle and passengers, on a map
 * that follows the ride.
 */
class RideStatusFragment : Fragment(R.layout.fragment_ride_status) {

    /**
     * Built on first use. The arguments must hold the ride id, as newInstance sets it, or the !!
     * throws.
     */
    private val viewModel: RideStatusViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)[RideStatusViewModelHolder::class.java]
            .getViewModel(requireArguments().getString(ARG_RIDE_ID)!!, fromBookingList = false)
    }

    /**
     * Starts as the device's zone and is replaced by the ride's zone on each ready state, so a
     * station dialog opened before any ready state shows device-local times.
     */
    private var timezone: ZoneId = ZoneId.systemDefault()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without Google Play services (as under test) the map never comes, and the screen works without it.
        (childFragmentManager.findFragmentById(R.id.ride_status_map) as SupportMapFragment).getMapAsync { map ->
            val sheet = view.findViewById<View>(R.id.ride_status_sheet)
            BottomSheetBehavior.from(sheet).addBottomSheetCallback(RideStatusBottomSheetCallback(map))
            // Position updates recentre the camera at its current zoom, and bounds updates fit the
            // bounds with MAP_PADDING pixels around them.
            bind(viewModel.mapUpdates) { update ->
                map.animateCamera(
                    when (update) {
                        is PositionUpdate -> CameraUpdateFactory.newLatLng(update.latLng)
                        is BoundsUpdate -> CameraUpdateFactory.newLatLngBounds(update.bounds, MAP_PADDING)
                    }
                )
            }
        }
        view.findViewById<View>(R.id.ride_status_pickup).setOnClickListener { viewModel.onPickupStationClicked() }
        view.findViewById<View>(R.id.ride_status_dropoff).setOnClickListener { viewModel.onDropoffStationClicked() }
        // Loading states leave the fields as they were.
        bind(viewModel.state) { if (it is State.Ready) show(view, it) }
        // An Absent note clears the text, and a click then does nothing. A note without a uri
        // shows its reason, but clicking it does nothing either.
        bind(viewModel.cancellationNote) { note ->
            view.findViewById<TextView>(R.id.ride_status_cancellation).apply {
                text = note.value?.reason?.resolve(context)
                // The note is read from the latest emission at click time, not when the listener
                // was set.
                setOnClickListener {
                    note.value?.uri?.let { (requireActivity() as Navigator).navigate(Destination.Url(it.toString())) }
                }
            }
        }
        // Any other signal is ignored here.
        bind(viewModel.signals) { if (it is NavigateToStationDetailsSignal) showStationDetails(it) }
    }

    /**
     * Each ready state overwrites every field, so a value that has turned null clears its field
     * rather than keeping the old text.
     */
    private fun show(view: View, state: State.Ready) {
        val rideData = state.rideData
        timezone = rideData.timezone
        view.findViewById<TextView>(R.id.ride_status_status).setText(state.rideStatus.textRes)
        // Before the ride has a pickup, its origin is described in its place; the same holds for
        // the drop-off and the destination below.
        view.findViewById<TextView>(R.id.ride_status_pickup).text =
            getString(R.string.ride_status_pickup, describe(rideData.pickup ?: rideData.origin))
        view.findViewById<TextView>(R.id.ride_status_dropoff).text =
            getString(R.string.ride_status_dropoff, describe(rideData.dropoff ?: rideData.destination))
        // A null code clears the text rather than showing the label with no code.
        view.findViewById<TextView>(R.id.ride_status_verification_code).text =
            rideData.verificationCode?.let { getString(R.string.ride_status_verification_code, it) }
        // A null price leaves the field empty. A charge is formatted from its amount in the
        // currency's smallest unit; for example, 250 with EUR is passed as Money(250, "EUR").
        view.findViewById<TextView>(R.id.ride_status_price).text = when (val price = rideData.paymentPrice) {
            PaymentPrice.NoCharge -> getString(R.string.ride_status_no_charge)
            is PaymentPrice.Charge -> PaymentActionsComponent.instance.formatMoneyAction()(Money(price.amount, price.currency))
            null -> null
        }
        // Missing parts are skipped. A plate of "X1" with no nickname gives "X1", and both present
        // give "X1 · nickname". No vehicle data clears the field.
        view.findViewById<TextView>(R.id.ride_status_vehicle).text = rideData.vehicleData
            ?.let { listOfNotNull(it.licensePlate, it.nickname).joinToString(" · ") }
        // The count is passed twice: once to pick the plural form, once as the format argument.
        view.findViewById<TextView>(R.id.ride_status_passengers).text =
            resources.getQuantityString(R.plurals.ride_status_passengers, rideData.passengers.size, rideData.passengers.size)
    }

    /**
     * With a time, gives "<address>, <time>" with the time in the ride's zone; otherwise gives the
     * address alone.
     */
    private fun describe(location: ApiLocation): String {
        val address = BaseComponent.instance.addressFormatter().format(location)
        return location.time?.let { "$address, ${BaseComponent.instance.timeFormatter().formatTime(it, timezone)}" } ?: address
    }

    private fun showStationDetails(signal: NavigateToStationDetailsSignal) {
        val station = signal.station
        // Formatted in the ride's zone as last seen in a ready state.
        val time = signal.time?.let { BaseComponent.instance.timeFormatter().formatTime(it, timezone) }
        // Null parts are left out rather than becoming blank lines; the OK button only closes the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(signal.titleRes)
            .setMessage(listOfNotNull(station.locationName, station.description, time).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val ARG_RIDE_ID = "rideId"
        /**
         * Pixels kept free around the bounds when the camera fits them.
         */
        private const val MAP_PADDING = 100

        /**
         * Sets the ride id argument that the lazy view model requires.
         */
        fun newInstance(rideId: String) = RideStatusFragment().apply {
            arguments = Bundle().apply { putString(ARG_RIDE_ID, rideId) }
        }
    }
}

/**
 * Gives a label for every ride status. All finished variants share one label, and so do all
 * cancelled ones; the when is exhaustive, so a new status must be added here.
 */
private val RideStatus.textRes: Int
    get() = when (this) {
        RideStatus.Pending -> R.string.ride_status_pending
        RideStatus.Booked.Current.MovingToPickup -> R.string.ride_status_moving_to_pickup
        RideStatus.Booked.Current.ArrivedAtPickup -> R.string.ride_status_arrived_at_pickup
        RideStatus.Booked.Current.MovingToDropoff -> R.string.ride_status_moving_to_dropoff
        RideStatus.Booked.Current.ArrivedAtDropoff -> R.string.ride_status_arrived_at_dropoff
        is RideStatus.Booked.Finished -> R.string.ride_status_finished
        is RideStatus.Cancelled -> R.string.ride_status_cancelled
    }
