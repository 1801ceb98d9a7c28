/*
 * Lets the user book for now or pick an hour and minute, depending on what the delegate allows.
 * The config from the delegate is kept in a local so the confirm click can rebuild a full instant
 * from it. The picked hour and minute replace those of the initial time's day in the config's
 * timezone.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionType
import com.dormeria.lib.time.picker.TimePickerConfig
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.visible
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.time.Instant
import javax.inject.Inject

/**
 * Now, or a later time of the day the picker starts on.
 */
internal class TimeSelectionBottomSheetContent @Inject constructor(
    private val timeSelectionDelegate: TimeSelectionDelegate,
) : BottomSheetContent {

    override fun createView(container: ViewGroup): View = container.inflate(R.layout.layout_ride_creation_time_selection)

    override fun bind(view: View, fragment: RideCreationFragment): Disposable {
        val picker = view.findViewById<TimePicker>(R.id.timePicker)
        val confirmButton = view.findViewById<View>(R.id.timeConfirmButton)
        val nowButton = view.findViewById<View>(R.id.timeNowButton)
        // Stays null until the first config arrives, so confirming before then does nothing.
        var config: TimePickerConfig? = null

        nowButton.setOnClickListener {
            // Now is always a departure time, whatever lounge the config holds.
            timeSelectionDelegate.onConfirmTime(BookingTime.Fixed(Instant.now(), Lounge.Departure))
        }
        confirmButton.setOnClickListener {
            config?.let {
                // For example, an initial time of 22:30 with 07:15 picked gives 07:15 on that same
                // day, which is earlier than the initial time. The seconds and nanoseconds of the
                // initial time are kept.
                val picked = it.initialTime.instant.atZone(it.timezone).withHour(picker.hour).withMinute(picker.minute)
                timeSelectionDelegate.onConfirmTime(BookingTime.Fixed(picked.toInstant(), it.initialTime.lounge))
            }
        }

        return CompositeDisposable().apply {
            // PreBookOnly hides the now button. AdHocOnly hides the picker and the confirm button.
            // Any other type shows all three.
            bind(timeSelectionDelegate.timeSelectionType) { type ->
                nowButton.visible(type != TimeSelectionType.PreBookOnly)
                picker.visible(type != TimeSelectionType.AdHocOnly)
                confirmButton.visible(type != TimeSelectionType.AdHocOnly)
            }
            bind(timeSelectionDelegate.timePickerConfig) {
                config = it
                val initial = it.initialTime.instant.atZone(it.timezone)
                picker.hour = initial.hour
                picker.minute = initial.minute
            }
        }
    }
}
