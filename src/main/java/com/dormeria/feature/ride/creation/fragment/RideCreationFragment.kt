/*
 * Builds the screen's view model holder from the start data in the arguments. Once the view
 * exists, it connects four helpers to their view models. The holder comes from ViewModelProvider,
 * so the same instance is returned after a configuration change, while the helpers are created
 * anew for each view.
 */
package com.dormeria.feature.ride.creation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationViewModelHolderFactory
import com.dormeria.feature.ride.creation.StartData
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder

/**
 * The ride creation screen: a map with its buttons, and a bottom sheet that shows the current
 * step.
 */
class RideCreationFragment : Fragment() {

    internal lateinit var viewModelHolder: RideCreationViewModelHolder
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments lack start data. newInstance is what puts the start data there.
        @Suppress("DEPRECATION")
        val startData = requireArguments().getSerializable(ARGUMENT_START_DATA) as StartData
        viewModelHolder = ViewModelProvider(this, RideCreationViewModelHolderFactory(startData))[RideCreationViewModelHolder::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ride_creation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(
            MainFragmentHelper(this, viewModelHolder.mainViewModel),
            MapFragmentHelper(this, viewModelHolder.mapViewModel),
            ButtonsFragmentHelper(this, viewModelHolder.buttonsViewModel),
            BottomSheetFragmentHelper(this, viewModelHolder.bottomSheetViewModel),
        ).forEach {
            // Each helper's bindView runs before its bindViewModel, so the map listeners and the
            // back callback are set before that helper's streams are bound.
            it.bindView()
            it.bindViewModel()
        }
    }

    companion object {
        private const val ARGUMENT_START_DATA = "startData"

        /**
         * Creates the fragment with the start data argument that onCreate reads.
         */
        fun newInstance(startData: StartData) = RideCreationFragment().apply {
            arguments = bundleOf(ARGUMENT_START_DATA to startData)
        }
    }
}
