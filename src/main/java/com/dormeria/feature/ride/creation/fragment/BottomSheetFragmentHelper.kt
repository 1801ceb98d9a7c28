/*
 * Swaps the bottom sheet's views each time the view model emits new content. It ends the previous
 * content's binding, empties the container, inflates the new content's view into it, and keeps the
 * returned Disposable. The next swap ends that binding, and so does the destruction of the view
 * lifecycle.
 */
package com.dormeria.feature.ride.creation.fragment

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.viewmodel.BottomSheetViewModel
import com.dormeria.utils.binding.bind
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Shows the content of the current step in the bottom sheet, replacing the one before.
 */
internal class BottomSheetFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: BottomSheetViewModel,
) : FragmentHelper {

    /**
     * Starts already disposed, so the first dispose call in the content callback does nothing.
     */
    private var contentBinding: Disposable = Disposables.disposed()

    override fun bindViewModel() {
        fragment.bind(viewModel.content) { content ->
            contentBinding.dispose()
            val container = fragment.requireView().findViewById<ViewGroup>(R.id.bottomSheet)
            container.removeAllViews()
            val view = content.createView(container)
            container.addView(view)
            contentBinding = content.bind(view, fragment)
        }
    }

    override fun bindView() {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = contentBinding.dispose()
        })
    }
}
