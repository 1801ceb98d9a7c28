/*
 * Fills the booking layout from BookingViewModel and routes clicks back to it. bind looks up the
 * views, sets the click listeners, and then subscribes each stream into one CompositeDisposable.
 * The caller disposes that CompositeDisposable when the content is replaced. The payment method
 * list is rebuilt from scratch on each emission.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The offered ride: itinerary, price, payment method, and the buttons to book or cancel it.
 */
internal class BookingBottomSheetContent @Inject constructor(
    private val bookingViewModel: BookingViewModel,
) : BottomSheetContent {

    override fun createView(container: ViewGroup): View = container.inflate(R.layout.layout_ride_creation_booking)

    override fun bind(view: View, fragment: RideCreationFragment): Disposable {
        val bookButton = view.findViewById<View>(R.id.bookButton)
        val paymentMethods = view.findViewById<LinearLayout>(R.id.bookingPaymentMethods)
        val paymentError = view.findViewById<TextView>(R.id.bookingPaymentErrorText)
        val cancellationNote = view.findViewById<TextView>(R.id.bookingCancellationNoteText)

        bookButton.setOnClickListener { bookingViewModel.onBookClicked(fragment) }
        view.findViewById<View>(R.id.cancelRideButton).setOnClickListener { bookingViewModel.onCancelRideClicked() }

        return CompositeDisposable().apply {
            bind(bookingViewModel.itinerary) {
                // Joins the formatted origin-to-destination line with the times and pickup texts,
                // one per line, dropping whichever is null. With both null, only the first line
                // remains.
                view.findViewById<TextView>(R.id.bookingItineraryText).text =
                    listOfNotNull(view.context.getString(R.string.ride_creation_booking_itinerary, it.origin, it.destination), it.times, it.pickupIn)
                        .joinToString("\n")
            }
            bind(bookingViewModel.priceText) { view.findViewById<TextView>(R.id.bookingPriceText).setText(it) }
            bind(bookingViewModel.offerCountdownSeconds) {
                view.findViewById<TextView>(R.id.bookingCountdownText).text =
                    view.context.getString(R.string.ride_creation_booking_countdown, it)
            }
            bind(bookingViewModel.paymentMethodOptions) { options ->
                paymentMethods.removeAllViews()
                // Adds one radio button per option. Each button's checked state comes from the
                // option's selected flag, and a click only reports that option's payment method to
                // the view model.
                options.forEach { option ->
                    paymentMethods.addView(
                        RadioButton(view.context).apply {
                            setText(option.text)
                            isChecked = option.selected
                            setOnClickListener { bookingViewModel.onPaymentMethodSelected(option.paymentMethod) }
                        }
                    )
                }
            }
            // The error text is shown only while the value is non-null. A null value hides it and
            // leaves the old text in place.
            bind(bookingViewModel.paymentSetupError) { error ->
                paymentError.visible(error.value != null)
                error.value?.let { paymentError.setText(it) }
            }
            // The note shows only while its value is non-null. The click listener is replaced on
            // each emission and set to null when there is no uri, so an old link never stays
            // attached.
            bind(bookingViewModel.cancellationNote) { note ->
                cancellationNote.visible(note.value != null)
                note.value?.let { cancellationNote.setText(it.text) }
                // A note with a link (e.g. to public transport) opens it when tapped.
                cancellationNote.setOnClickListener(
                    note.value?.uri?.let { uri -> View.OnClickListener { (fragment.requireActivity() as Navigator).navigate(Destination.Url(uri.toString())) } }
                )
            }
            bind(bookingViewModel.bookButtonEnabled) { bookButton.isEnabled = it }
            bind(bookingViewModel.bookingInProgress) { view.findViewById<View>(R.id.bookingProgress).visible(it) }
        }
    }
}
