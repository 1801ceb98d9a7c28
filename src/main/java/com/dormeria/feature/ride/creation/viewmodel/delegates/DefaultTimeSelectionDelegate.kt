/*
 * Drives the time step: which booking modes the product offers, how the picker for a later time is
 * set up, and confirming a chosen time. Both output streams start from ready states that are in
 * the time step. A confirmed time goes back to the knot as a ConfirmTime change, which a separate
 * reducer object handles. The prime registration adds only that reducer and no event sources.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.ConfigureTimePickerAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.time.picker.TimePickerConfig
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/** The time step: when the ride should take place. */
internal interface TimeSelectionDelegate {
    val timeSelectionType: Observable<TimeSelectionType>

    /** How the picker for a later time starts; only for products that can be booked ahead. */
    val timePickerConfig: Observable<TimePickerConfig>

    fun onConfirmTime(bookingTime: BookingTime)
}

@RideCreationScope
internal class DefaultTimeSelectionDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val configureTimePickerAction: ConfigureTimePickerAction,
) : TimeSelectionDelegate, PrimeRegistrar<State> {

    private val timeStep = knot.state
        .ofType<State.Ready>()
        .filter { it.step is Step.Time }

    override val timeSelectionType: Observable<TimeSelectionType> = timeStep
        .map(DefaultTimeSelectionTypeMapper())
        .distinctUntilChanged()

    /**
     * Products that cannot be booked ahead get no picker config. A new config is built only when
     * the product or the step's booking time changes. The casts hold because timeStep lets only
     * time steps through.
     */
    override val timePickerConfig: Observable<TimePickerConfig> = timeStep
        .filter { it.product.prebookable }
        .distinctUntilChanged { state -> state.product to (state.step as Step.Time).bookingTime }
        .map { configureTimePickerAction(it.product, (it.step as Step.Time).bookingTime?.value) }

    /**
     * The chosen time goes straight into the knot's change consumer and starts no action.
     */
    override fun onConfirmTime(bookingTime: BookingTime) = knot.change.accept(Change.ConfirmTime(bookingTime))

    override fun registerPrime(knot: CompositeKnot<State>) {
        // Action here resolves to the empty nested class, so this registration can start no
        // actions.
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.ConfirmTime>(DefaultTimeSelectionConfirmTime(this)::invoke)
            }
        }
    }

    sealed class Change {
        data class ConfirmTime(val bookingTime: BookingTime) : Change()
    }

    /** This delegate starts no actions. */
    sealed class Action
}

@Module
internal abstract class TimeSelectionDelegateModule {
    @Binds
    abstract fun bindTimeSelectionDelegate(implementation: DefaultTimeSelectionDelegate): TimeSelectionDelegate

    /**
     * The class is scoped, so onConfirmTime and the registered reducer belong to the same
     * instance.
     */
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultTimeSelectionDelegate): PrimeRegistrar<State>
}
