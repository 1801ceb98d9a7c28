/*
 * Derives the bottom sheet's content from the knot's Ready states; states before Ready produce
 * nothing. Each state is mapped to the provider for its step, and repeated providers are dropped.
 * Only a change of provider calls get() to obtain a content. The Destination step picks the
 * fixed-station content or the free destination content, depending on
 * getDestinationMustBeStation(). The module binds nothing, because the view model injects this
 * class directly.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent
import com.dormeria.feature.ride.creation.utils.getDestinationMustBeStation
import dagger.Module
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/** What the bottom sheet shows: a new content each time the step changes. */
internal interface BottomSheetDelegate {
    val content: Observable<BottomSheetContent>
}

@RideCreationScope
internal class DefaultBottomSheetDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    private val timeSelectionContent: Provider<TimeSelectionBottomSheetContent>,
    @Named("origin") private val originContent: Provider<LocationSelectionBottomSheetContent>,
    @Named("destination") private val destinationContent: Provider<LocationSelectionBottomSheetContent>,
    private val fixedStationContent: Provider<FixedStationBottomSheetContent>,
    private val optionsContent: Provider<OptionsBottomSheetContent>,
    private val bookingContent: Provider<BookingBottomSheetContent>,
) : BottomSheetDelegate {

    /**
     * distinctUntilChanged compares providers, not contents, so staying in one step never rebuilds
     * the sheet. Going from Origin to Time and back to Origin calls originContent.get() a second
     * time.
     */
    override val content: Observable<BottomSheetContent> = knot.state
        .ofType<State.Ready>()
        .map { state -> state.contentProvider() }
        .distinctUntilChanged()
        .map { it.get() }

    /**
     * The when is exhaustive over Step, so a new step type fails to compile until it is given a
     * content here.
     */
    private fun State.Ready.contentProvider(): Provider<out BottomSheetContent> = when (step) {
        is Step.Time -> timeSelectionContent
        is Step.Origin -> originContent
        is Step.Destination -> if (getDestinationMustBeStation()) fixedStationContent else destinationContent
        is Step.Options -> optionsContent
        is Step.Booking -> bookingContent
    }
}

/** Binds nothing: BottomSheetViewModel takes DefaultBottomSheetDelegate itself. */
@Module
internal abstract class BottomSheetDelegateModule
