/*
 * Lets DiffUtil match passenger rows by type, so rows of the same type are updated in place. A
 * matched row is redrawn only when some field of the data class differs.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers

import androidx.recyclerview.widget.DiffUtil
import com.dormeria.lib.passenger.options.passengerdialog.Item

internal class DiffCallback(
    private val old: List<Item.Passenger>,
    private val new: List<Item.Passenger>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition].type == new[newItemPosition].type

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition] == new[newItemPosition]
}
