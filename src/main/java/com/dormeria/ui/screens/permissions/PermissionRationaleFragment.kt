/*
 * Wires the rationale screen's two buttons to the view model and, once the chosen answer has
 * finished, navigates the host activity to the start destination. The view model comes from a
 * component built on first use from the app-wide base and location components. Each answer runs in
 * the view lifecycle's coroutine scope, so if the view is destroyed first, the answer is cancelled
 * and navigation never happens.
 */
package com.dormeria.ui.screens.permissions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dormeria.BaseComponent
import com.dormeria.R
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import kotlinx.coroutines.launch

/**
 * Tells why the app asks for the location permission. When the user has answered, the start-up
 * workflow goes on.
 */
class PermissionRationaleFragment : Fragment(R.layout.fragment_permission_rationale) {

    private val viewModel: PermissionRationaleViewModel by lazy {
        DaggerPermissionRationaleViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .locationComponent(LocationComponent.instance)
            .build()
            .viewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.permission_rationale_accept).setOnClickListener {
            finishAfter { viewModel.accept(requireActivity()) }
        }
        view.findViewById<View>(R.id.permission_rationale_suppress).setOnClickListener {
            finishAfter { viewModel.suppress() }
        }
    }

    /**
     * The host activity must implement Navigator, or the cast throws once the answer completes.
     */
    private fun finishAfter(answer: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            answer()
            (requireActivity() as Navigator).navigate(Destination.Start)
        }
    }
}
