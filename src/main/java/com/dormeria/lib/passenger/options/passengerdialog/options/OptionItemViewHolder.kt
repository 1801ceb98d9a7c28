/*
 * Shows one option row with a title, an icon and a switch, and reports each switch change through
 * onItemClicked together with the last bound item. Tapping anywhere on the row toggles the switch,
 * which then fires the same listener, so both paths report one callback. bind must run before any
 * toggle, because the listener reads the lateinit item.
 */
package com.dormeria.lib.passenger.options.passengerdialog.options

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import kotlinx.android.synthetic.main.layout_passenger_options_option_item.view.imageView
import kotlinx.android.synthetic.main.layout_passenger_options_option_item.view.switchView
import kotlinx.android.synthetic.main.layout_passenger_options_option_item.view.titleTextView

internal class OptionItemViewHolder(
    parent: ViewGroup,
    val onItemClicked: (Item.Option, Boolean) -> Unit,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.layout_passenger_options_option_item)) {

    /**
     * Set only by bind; the checked-change listener throws if it fires before the first bind.
     */
    private lateinit var item: Item.Option

    init {
        itemView.setOnClickListener {
            itemView.switchView.isChecked = !itemView.switchView.isChecked
        }

        // Ties the title to the switch so accessibility services read the title as the switch's
        // label.
        itemView.titleTextView.labelFor = itemView.switchView.id

        itemView.switchView.setOnCheckedChangeListener { _, isChecked ->
            onItemClicked(item, isChecked)
        }
    }

    internal fun bind(item: Item.Option) {
        this.item = item
        itemView.titleTextView.setText(item.title)
        itemView.imageView.setImageResource(item.icon)

        // When the values differ, this assignment fires the checked listener, which reports
        // item.checked for the newly bound item.
        if (itemView.switchView.isChecked != item.checked) {
            itemView.switchView.isChecked = item.checked
        }
    }
}
