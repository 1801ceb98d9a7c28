/*
 * Shows the address of the picked location and a confirm button. One class serves both the origin
 * and the destination step. The Dagger module builds two instances with the same
 * LocationSelectionDelegate and different title strings, told apart by the names origin and
 * destination.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Named

/**
 * The origin or destination picked by moving the map: its address and the confirm button.
 */
internal class LocationSelectionBottomSheetContent(
    private val locationSelectionDelegate: LocationSelectionDelegate,
    @StringRes private val title: Int,
) : BottomSheetContent {

    override fun createView(container: ViewGroup): View = container.inflate(R.layout.layout_ride_creation_location_selection)

    override fun bind(view: View, fragment: RideCreationFragment): Disposable {
        // The title is fixed per instance and set once, not bound to a stream.
        view.findViewById<TextView>(R.id.locationTitleText).setText(title)
        val confirmButton = view.findViewById<View>(R.id.confirmLocationButton)
        // The click goes to the delegate. The button's enabled state follows
        // confirmLocationEnabled below.
        confirmButton.setOnClickListener { locationSelectionDelegate.onConfirmLocationClicked() }
        return CompositeDisposable().apply {
            bind(locationSelectionDelegate.locationText) { view.findViewById<TextView>(R.id.locationText).setText(it) }
            bind(locationSelectionDelegate.confirmLocationEnabled) { confirmButton.isEnabled = it }
        }
    }
}

@Module
internal class LocationSelectionBottomSheetContentModule {
    @Provides
    @Named("origin")
    fun provideOriginContent(locationSelectionDelegate: LocationSelectionDelegate) =
        LocationSelectionBottomSheetContent(locationSelectionDelegate, R.string.ride_creation_origin_title)

    @Provides
    @Named("destination")
    fun provideDestinationContent(locationSelectionDelegate: LocationSelectionDelegate) =
        LocationSelectionBottomSheetContent(locationSelectionDelegate, R.string.ride_creation_destination_title)
}
