package com.dormeria.lib.passenger.options.passengerdialog.options

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.lib.passenger.options.passengerdialog.PassengerSelectionViewModel

/**
 * Binds the options as the view model holds them, so a rebound row shows its current switch.
 */
internal class OptionItemsAdapter(
    private val viewModel: PassengerSelectionViewModel,
) : RecyclerView.Adapter<OptionItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionItemViewHolder(parent, viewModel::onOptionChanged)

    override fun getItemCount() = viewModel.optionItems.size

    override fun onBindViewHolder(holder: OptionItemViewHolder, position: Int) =
        holder.bind(viewModel.optionItems[position])
}
