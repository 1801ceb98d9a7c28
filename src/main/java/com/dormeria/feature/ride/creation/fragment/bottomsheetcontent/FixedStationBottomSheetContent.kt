/*
 * Renders the delegate's fixed stations as a column of buttons labelled with their location names.
 * The returned CompositeDisposable holds the single subscription.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import com.dormeria.utils.extensions.inflate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The fixed stations a location must be picked from: one button each.
 */
internal class FixedStationBottomSheetContent @Inject constructor(
    private val locationSelectionDelegate: LocationSelectionDelegate,
) : BottomSheetContent {

    override fun createView(container: ViewGroup): View = container.inflate(R.layout.layout_ride_creation_fixed_stations)

    override fun bind(view: View, fragment: RideCreationFragment): Disposable {
        val stationList = view.findViewById<LinearLayout>(R.id.stationList)
        return CompositeDisposable().apply {
            // Each emission replaces all buttons, so the column matches the latest list. An empty
            // list leaves the column empty.
            bind(locationSelectionDelegate.fixedStations) { stations ->
                stationList.removeAllViews()
                stations.forEach { station ->
                    stationList.addView(
                        Button(view.context).apply {
                            text = station.locationName
                            // Each click captures its own station, so every button reports the
                            // station it shows.
                            setOnClickListener { locationSelectionDelegate.onFixedStationSelected(station) }
                        }
                    )
                }
            }
        }
    }
}
