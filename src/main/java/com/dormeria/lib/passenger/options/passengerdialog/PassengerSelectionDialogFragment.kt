/*
 * newInstance puts the arguments in the fragment bundle, and dialogArguments reads them lazily.
 * They seed a Dagger component that builds the view model, which ViewModelProvider keeps for this
 * fragment, so option switches outlive a dialog recreation. onCreateDialog wires both lists and
 * the name fields. The positive button goes to onConfirmClicked, which validates, builds the
 * passenger, posts it to the parent fragment manager and dismisses.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.options.OptionItemsAdapter
import com.dormeria.lib.passenger.options.passengerdialog.passengers.PassengerItemsAdapter

/**
 * Lets the user pick the passenger's options and name. Confirming hands the passenger back as a
 * fragment result: [REQUEST_KEY], an ArrayList of [Passenger] under [RESULT_PASSENGERS].
 */
class PassengerSelectionDialogFragment : DialogFragment() {

    /**
     * Requires creation through newInstance: requireArguments throws when no bundle is set, and
     * the cast expects a PassengerDialogArguments under ARGUMENTS.
     */
    private val dialogArguments by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(ARGUMENTS) as PassengerDialogArguments
    }

    private val viewModel by lazy {
        val factory = viewModelFactory {
            // Runs only when the provider holds no view model for this fragment yet; otherwise the
            // kept one is returned and no component is built.
            initializer {
                DaggerPassengerSelectionComponent.builder()
                    .passengerSelectionModule(PassengerSelectionModule(dialogArguments))
                    .build()
                    .viewModel()
            }
        }
        ViewModelProvider(this, factory)[PassengerSelectionViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.layout_passenger_options_dialog, null)
        view.findViewById<RecyclerView>(R.id.passengerTypesRecyclerView).adapter =
            PassengerItemsAdapter().apply { update(viewModel.passengerItems) }
        view.findViewById<RecyclerView>(R.id.optionsRecyclerView).adapter = OptionItemsAdapter(viewModel)
        val firstNameEditText: EditText = view.findViewById(R.id.firstNameEditText)
        val lastNameEditText: EditText = view.findViewById(R.id.lastNameEditText)
        // Prefills only on first creation, so a recreated dialog does not overwrite the fields
        // with the prefilled names.
        if (savedInstanceState == null) {
            firstNameEditText.setText(viewModel.prefilledFirstName)
            lastNameEditText.setText(viewModel.prefilledLastName)
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.passenger_options_title)
            .setView(view)
            .setPositiveButton(R.string.passenger_options_confirm, null)
            .setNegativeButton(R.string.common_cancel, null)
            .create()
        // Set here, not on the builder, so a missing name keeps the dialog open.
        dialog.setOnShowListener {
            // getButton returns null until the dialog has been shown, hence the lookup inside the
            // show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onConfirmClicked(firstNameEditText, lastNameEditText)
            }
        }
        return dialog
    }

    private fun onConfirmClicked(firstNameEditText: EditText, lastNameEditText: EditText) {
        // Trimmed before both the check and the result, so a name of only spaces counts as
        // missing.
        val firstName = firstNameEditText.text.toString().trim()
        val lastName = lastNameEditText.text.toString().trim()
        if (viewModel.isNameMissing(firstName, lastName)) {
            firstNameEditText.error = getString(R.string.passenger_options_name_required)
            return
        }
        // A new passenger takes the first type the product allows, or ADULT when that list is
        // empty; for example, [CHILD, ADULT] gives CHILD.
        val passenger = dialogArguments.passenger
            ?: Passenger(type = dialogArguments.constraints.passengerTypes.firstOrNull() ?: PassengerType.ADULT)
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_PASSENGERS to arrayListOf(viewModel.confirm(passenger, firstName, lastName))),
        )
        dismiss()
    }

    companion object {
        /**
         * Listeners must register this key on the FragmentManager the dialog was shown with,
         * because the result goes to parentFragmentManager.
         */
        const val REQUEST_KEY = "PassengerSelectionDialogFragment.request"
        const val RESULT_PASSENGERS = "PassengerSelectionDialogFragment.passengers"
        private const val ARGUMENTS = "arguments"

        fun newInstance(arguments: PassengerDialogArguments) = PassengerSelectionDialogFragment().apply {
            setArguments(bundleOf(ARGUMENTS to arguments))
        }
    }
}
