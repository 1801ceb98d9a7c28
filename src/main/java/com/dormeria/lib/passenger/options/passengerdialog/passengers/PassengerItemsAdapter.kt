/*
 * Lists passenger types as rows, each with an icon and a title. update diffs the old list against
 * the new one, swaps the list, and dispatches the changes so that RecyclerView animates only the
 * rows that changed. Rows are bound by reaching into the plain holder's itemView, and ids come
 * from the passenger type ordinal.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.Item.Passenger
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.inflate
import kotlinx.android.synthetic.main.layout_passenger_options_passenger_type_item.view.imgView
import kotlinx.android.synthetic.main.layout_passenger_options_passenger_type_item.view.titleTextView

internal class PassengerItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only in update; starts empty, so the count is zero until the first update.
     */
    private var items: List<Passenger> = emptyList()

    init {
        // Ids are passenger types, so an id follows its passenger when the list changes.
        setHasStableIds(true)
    }

    fun update(newItems: List<Passenger>) {
        // The diff must be computed against the old list before it is replaced, and dispatched
        // after the replacement so that RecyclerView reads the new items when it rebinds.
        val diff = DiffUtil.calculateDiff(DiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.layout_passenger_options_passenger_type_item)
        // A bare holder is enough because onBindViewHolder finds the views through itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            imgView.setImageResource(item.icon)
            titleTextView.text = resolveTitle(item, context)
        }
    }

    /**
     * Appends the subtitle in parentheses unless it equals TextRef.EMPTY; for example, a title
     * "Adult" with subtitle "26+" gives "Adult (26+)".
     */
    private fun resolveTitle(item: Passenger, context: Context): String {
        return if (item.subtitle != TextRef.EMPTY) {
            "${item.title.resolve(context)} (${item.subtitle.resolve(context)})"
        } else {
            item.title.resolve(context)
        }
    }

    /**
     * Two passengers of the same type would share one id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].type.ordinal.toLong()
    }
}
