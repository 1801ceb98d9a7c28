package com.dormeria.feature.ride.creation.viewmodel

import androidx.lifecycle.ViewModel
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Lives as long as the screen: registers every delegate on the knot, starts the knot, and hands
 * the view models to the fragment. Clearing it stops the knot and everything the delegates
 * started.
 */
@RideCreationScope
class RideCreationViewModelHolder @Inject internal constructor(
    private val knot: CompositeKnot<State>,
    private val disposables: CompositeDisposable,
    primeRegistrars: Set<@JvmSuppressWildcards PrimeRegistrar<State>>,
    internal val bottomSheetViewModel: BottomSheetViewModel,
    internal val mainViewModel: MainViewModel,
    internal val mapViewModel: MapViewModel,
    internal val buttonsViewModel: ButtonsViewModel,
) : ViewModel() {

    init {
        primeRegistrars.forEach { it.registerPrime(knot) }
        knot.compose()
    }

    override fun onCleared() {
        knot.dispose()
        disposables.dispose()
    }
}
