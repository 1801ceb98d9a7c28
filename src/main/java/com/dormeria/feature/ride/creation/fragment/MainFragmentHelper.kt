/*
 * Turns the view model's one-off outputs into UI: snackbars, navigation through the hosting
 * activity as a Navigator, alert dialogs, and leaving the screen. bindView registers the back
 * callback on the view lifecycle. While the callback is enabled, it sends every back press to the
 * view model. navigateBack disables it first and then replays the press, so the dispatcher passes
 * the press to the next handler.
 */
package com.dormeria.feature.ride.creation.fragment

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.dormeria.feature.ride.creation.viewmodel.MainViewModel
import com.dormeria.lib.navigator.Navigator
import com.dormeria.utils.binding.bind
import com.google.android.material.snackbar.Snackbar

/**
 * Messages, dialogs, navigation and the system back button of the screen.
 */
internal class MainFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: MainViewModel,
) : FragmentHelper {

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onBackButtonClicked()
    }

    override fun bindViewModel() {
        fragment.bind(viewModel.snackbarMessages) {
            Snackbar.make(fragment.requireView(), it.resolve(fragment.requireContext()), Snackbar.LENGTH_LONG).show()
        }
        // Casts the activity, so an activity that is not a Navigator throws ClassCastException
        // here.
        fragment.bind(viewModel.navigationEvents) { (fragment.requireActivity() as Navigator).navigate(it) }
        // Leaving the screen is left to the activity, as if this screen did not handle back.
        fragment.bind(viewModel.navigateBack) {
            backPressedCallback.isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        fragment.bind(viewModel.dialogs) { dialog ->
            val context = fragment.requireContext()
            // The negative button has no listener, so it only closes the dialog. It is left out
            // when negativeButton is null.
            AlertDialog.Builder(context)
                .setTitle(dialog.title.resolve(context))
                .setMessage(dialog.message.resolve(context))
                .setPositiveButton(dialog.positiveButton.resolve(context)) { _, _ -> dialog.positiveEvent() }
                .apply { dialog.negativeButton?.let { setNegativeButton(it.resolve(context), null) } }
                .show()
        }
    }

    override fun bindView() {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backPressedCallback)
    }
}
